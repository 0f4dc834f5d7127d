package app.speedtest.ui;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.Splash;

/**
 * The Splash passed in is ignored and a does nothing.
 */
public class SplashListener implements c.c.b.a.a.v.c_2 {
    public SplashListener(Splash splash){

    }

    public void a(c.c.b.a.a.v.b_2 status){}
}
