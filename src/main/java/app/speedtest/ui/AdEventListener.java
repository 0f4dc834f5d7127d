/*
 * Ad callback for full-screen ads tied to the main activity. Once the ad is shown it clears the
 * activity's stored interstitial, and on dismissal it opens the activity's pending intent, if one
 * was set.
 */
package app.speedtest.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdEventListener extends FullScreenContentCallback {
    public final MainActivityCallback owner;

    public AdEventListener(MainActivityCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A null pending intent means no click handler queued a destination, so dismissing the ad
        // leaves the user where they are.
        if(owner.activity.pendingIntent !=null){
            owner.activity.startActivity(owner.activity.pendingIntent);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }
}
