// Stand-in for the ads SDK's full-screen content callback (ad services are not rebuilt).
package c.c.b.a.a;

public abstract class j {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void a(a_2 error) {
    }

    /** The ad was shown. */
    public void b() {
    }
}
