// Stand-in for the chart library's utilities (charts are not rebuilt).
package c.b.b.a.k;

import android.content.res.Resources;

public class i {
    /** Converts dp to pixels. */
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
