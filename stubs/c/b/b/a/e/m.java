// Stand-in for the chart library's pie data (charts are not rebuilt).
package c.b.b.a.e;

public class m extends f {
    public m(n dataSet) {
        i_2.add(dataSet);
    }
}
