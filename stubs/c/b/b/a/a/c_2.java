// Stand-in for the chart library's easing functions (charts are not rebuilt).
package c.b.b.a.a;

public class c_2 {
    public static final c_2 EaseInOutCubic = new c_2();
}
