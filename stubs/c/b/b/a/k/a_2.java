// Stand-in for the chart library's colour template (charts are not rebuilt).
package c.b.b.a.k;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static List<Integer> a(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        return list;
    }
}
