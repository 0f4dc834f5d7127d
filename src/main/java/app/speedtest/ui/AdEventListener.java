package app.speedtest.ui;

/**
 * Reacts to ad events by resuming the activity's stored navigation or dropping its ad reference.
 */
public class AdEventListener extends c.c.b.a.a.j {
    public final MainActivityCallback owner;

    public AdEventListener(MainActivityCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.c.b.a.a.a_2 adData) {

    }

    /**
     * Starts the stored pending intent only if one was set.
     */
    @Override
    public void a() {
        if(owner.activity.pendingIntent !=null){
            owner.activity.startActivity(owner.activity.pendingIntent);
        }
    }

    @Override
    public void b() {
        owner.activity.interstitialAd = null;
    }
}
