// Stand-in for the ads SDK's interstitial (ad services are not rebuilt): it loads at once and shows a
// blank ad that closes at once.
package c.c.b.a.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class a_2 {
    public c.c.b.a.a.j callback;

    /** Loads an interstitial and answers the callback on the main looper. */
    public static void a(Context context, String adUnitId, AdRequest request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.a(new a_2());
            }
        });
    }

    public void a(c.c.b.a.a.j callback) {
        this.callback = callback;
    }

    /** Shows the ad: it is shown, then dismissed. */
    public void a(Activity activity) {
        if (callback != null) {
            callback.b();
            callback.a();
        }
    }
}
