/*
 * Load callback for the splash interstitial. On success the ad is stored in splash.ad and given a
 * SplashAdListener, and on failure splash.ad is set to null. After a load, splash.ad therefore
 * holds an ad only until SplashAdListener clears it on showing.
 */
package app.speedtest.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.Splash;

public class SplashCallback extends InterstitialAdLoadCallback {
    public final Splash splash;

    public SplashCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        splash.ad = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        splash.ad = ad;
        // The listener receives this callback rather than the Splash, and reaches the splash
        // through the callback's splash field.
        splash.ad.setFullScreenContentCallback(new SplashAdListener(this));
    }
}
