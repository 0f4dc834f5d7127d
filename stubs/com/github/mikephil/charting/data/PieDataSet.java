// Stand-in for the chart library's pie data set (charts are not rebuilt).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends BaseDataSet {
    public final List<PieEntry> entries;
    public float sliceSpace;
    public float selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }
}
