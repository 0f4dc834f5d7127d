// Stand-in for the chart library's pie data (charts are not rebuilt).
package com.github.mikephil.charting.data;

public class PieData extends ChartData {
    public PieData(PieDataSet dataSet) {
        dataSets.add(dataSet);
    }
}
