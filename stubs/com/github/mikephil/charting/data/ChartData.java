// Stand-in for the chart library's chart data (charts are not rebuilt).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    public final List<BaseDataSet> dataSets = new ArrayList<>();

    public List<BaseDataSet> getDataSets() {
        return dataSets;
    }
}
