/*
 * Handles the full-screen events of the splash interstitial. It reaches the Splash through the
 * SplashCallback that created it.
 */
package app.speedtest.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SplashAdListener extends FullScreenContentCallback {
    public final SplashCallback splashCallbackOwner;

    public SplashAdListener(SplashCallback splashActivityCallback) {
        splashCallbackOwner = splashActivityCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A dismissal moves on to nextIntent, but only when one is set. A failure to show does
        // nothing here.
        if (splashCallbackOwner.splash.nextIntent != null) {
            splashCallbackOwner.splash.startActivity(splashCallbackOwner.splash.nextIntent);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The ad field is cleared as soon as the ad appears, so it is null while the ad is on
        // screen and afterwards.
        splashCallbackOwner.splash.ad = null;
    }
}
