// Stand-in for the ads SDK's interstitial load callback (ad services are not rebuilt).
package c.c.b.a.a.x;

public abstract class b_2 {
    public void a(c.c.b.a.a.k loadAdError) {
    }

    public void a(a_2 ad) {
    }
}
