/*
 * Receives the outcome of an interstitial ad load for MainActivity and keeps the activity's
 * interstitialAd field in step with it. The field holds the loaded ad on success and null on
 * failure.
 */
package app.speedtest.ui;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;

public class MainActivityCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        // The full-screen callback is attached through the field just assigned. AdEventListener is
        // given this object, from which the activity is reachable.
        activity.interstitialAd.setFullScreenContentCallback(new AdEventListener(this));
    }
}
