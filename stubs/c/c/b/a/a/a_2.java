// Stand-in for the ads SDK's ad error (ad services are not rebuilt).
package c.c.b.a.a;

public class a_2 {
}
