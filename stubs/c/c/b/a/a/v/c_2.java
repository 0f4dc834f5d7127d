// Stand-in for the ads SDK's initialization listener (ad services are not rebuilt).
package c.c.b.a.a.v;

public interface c_2 {
    void a(b_2 status);
}
