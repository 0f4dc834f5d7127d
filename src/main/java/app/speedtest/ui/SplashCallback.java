package app.speedtest.ui;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.Splash;

public class SplashCallback extends c.c.b.a.a.x.b_2 {
    public final Splash splash;

    public SplashCallback(Splash splash) {
        this.splash = splash;
    }

    /**
     * A failed load clears splash.ad.
     */
    @Override
    public void a(c.c.b.a.a.k loadAdError) {
        splash.ad = null;
    }

    /**
     * Stores the ad, then attaches a SplashAdListener.
     */
    @Override
    public void a(c.c.b.a.a.x.a_2 ad) {
        splash.ad = ad;
        splash.ad.a(new SplashAdListener(this));
    }
}
