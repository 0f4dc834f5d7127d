// Stand-in for the chart library's data set base (charts are not rebuilt).
package c.b.b.a.e;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    /** Slice colours. */
    public List<Integer> a = new ArrayList<>();
    /** Value text colours. */
    public List<Integer> b = new ArrayList<>();
    /** Whether values are drawn. */
    public boolean l = true;
    public float valueTextSize = 17f;

    public void a(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
