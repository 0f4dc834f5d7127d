// Stand-in for the support library's notification builder, which no registry here serves.
package b.f.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class e_2 {
    public final Context context;
    /** The notification being built; its icon is set directly. */
    public Notification O = new Notification();
    /** The content intent. */
    public PendingIntent f;
    public CharSequence title;
    public CharSequence text;

    public e_2(Context context, String channelId) {
        this.context = context;
    }

    public e_2 b(CharSequence title) {
        this.title = title;
        return this;
    }

    public e_2 a(CharSequence text) {
        this.text = text;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        return new Notification.Builder(context).setSmallIcon(O.icon).setContentTitle(title)
                .setContentText(text).setContentIntent(f).build();
    }
}
