package app.speedtest.ui;

public class SplashAdListener extends c.c.b.a.a.j {
    public final SplashCallback splashCallbackOwner;

    public SplashAdListener(SplashCallback splashActivityCallback) {
        splashCallbackOwner = splashActivityCallback;
    }

    @Override
    public void a() {
        // Starts the splash's nextIntent only when one is set; otherwise nothing opens.
        if (splashCallbackOwner.splash.nextIntent != null) {
            splashCallbackOwner.splash.startActivity(splashCallbackOwner.splash.nextIntent);
        }
    }

    @Override
    public void a(c.c.b.a.a.a_2 adError) {
    }

    @Override
    public void b() {
        splashCallbackOwner.splash.ad = null;
    }
}
