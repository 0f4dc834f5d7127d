// Stand-in for the chart library's chart data (charts are not rebuilt).
package c.b.b.a.e;

import java.util.ArrayList;
import java.util.List;

public class f {
    /** The data sets. */
    public List<d_2> i_2 = new ArrayList<>();
}
