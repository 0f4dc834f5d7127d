// Stand-in for the chart library's pie data set (charts are not rebuilt).
package c.b.b.a.e;

import java.util.List;

public class n extends d_2 {
    public final List<o> entries;
    /** Slice space. */
    public float v;
    /** Selection shift. */
    public float x;

    public n(List<o> entries, String label) {
        this.entries = entries;
    }
}
