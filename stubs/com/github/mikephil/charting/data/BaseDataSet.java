// Stand-in for the chart library's data set base (charts are not rebuilt).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BaseDataSet {
    public List<Integer> colors = new ArrayList<>();
    public List<Integer> valueColors = new ArrayList<>();
    public boolean drawValues = true;
    public float valueTextSize = 17f;

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public void setValueTextColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setValueTextSize(float valueTextSize) {
        // The stub keeps the size as given, while the library converts it from dp to pixels.
        this.valueTextSize = valueTextSize;
    }
}
