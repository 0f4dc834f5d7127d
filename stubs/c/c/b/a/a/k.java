// Stand-in for the ads SDK's load error (ad services are not rebuilt).
package c.c.b.a.a;

public class k extends a_2 {
}
