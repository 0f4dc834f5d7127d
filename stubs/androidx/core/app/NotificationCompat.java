// Stand-in for the AndroidX core library's NotificationCompat builder, which no registry here serves.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static class Builder {
        public final Context context;
        public int icon;
        public PendingIntent contentIntent;
        public CharSequence title;
        public CharSequence text;

        /**
         * This stub ignores the channel id, whereas the library's builder keeps it for the
         * notification's channel.
         */
        public Builder(Context context, String channelId) {
            this.context = context;
        }

        public Builder setSmallIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            return new Notification.Builder(context).setSmallIcon(icon).setContentTitle(title)
                    .setContentText(text).setContentIntent(contentIntent).build();
        }
    }
}
