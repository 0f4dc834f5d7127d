package app.speedtest.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.Splash;

/**
 * The Splash passed in is ignored and onInitializationComplete does nothing.
 */
public class SplashListener implements OnInitializationCompleteListener {
    public SplashListener(Splash splash){

    }

    public void onInitializationComplete(InitializationStatus status){}
}
