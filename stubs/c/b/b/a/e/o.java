// Stand-in for the chart library's pie entry (charts are not rebuilt).
package c.b.b.a.e;

public class o {
    public final float value;
    public final String label;

    public o(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
