package app.speedtest.ui;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;

public class MainActivityCallback extends c.c.b.a.a.x.b_2 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load clears interstitialAd so no earlier ad is kept.
     */
    @Override
    public void a(c.c.b.a.a.k loadAdError) {
        activity.interstitialAd = null;
    }

    /**
     * Stores the loaded ad, then attaches an AdEventListener to it.
     */
    @Override
    public void a(c.c.b.a.a.x.a_2 ad) {
        activity.interstitialAd = ad;
        activity.interstitialAd.a(new AdEventListener(this));
    }
}
