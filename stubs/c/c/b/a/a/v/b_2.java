// Stand-in for the ads SDK's initialization status (ad services are not rebuilt).
package c.c.b.a.a.v;

public class b_2 {
}
