// Stand-in for the chart library's pie chart (charts are not rebuilt): draws its slices plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    public static class Component {
        public boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public final Component description = new Component();
    public final Component legend = new Component();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int holeColor = Color.WHITE;
    public PieData data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This and the offset, friction, transparent-circle and entry-label setters ignore their
     * arguments in this stub, whereas the library's chart applies each.
     */
    public void setUsePercentValues(boolean usePercentValues) {
    }

    public Component getDescription() {
        return description;
    }

    public Component getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setTransparentCircleRadius(float radius) {
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawEntryLabels(boolean draw) {
    }

    /** Animates the chart; drawn whole here. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the library's chart, this stub draws no text: no values, labels, description or
        // legend.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        PieDataSet dataSet = (PieDataSet) data.getDataSets().get(0);
        float total = 0;
        for (PieEntry entry : dataSet.entries) {
            total += entry.value;
        }
        float size = Math.min(getWidth(), getHeight());
        RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float start = -90;
        for (int index = 0; index < dataSet.entries.size() && total > 0; index++) {
            float sweep = 360f * dataSet.entries.get(index).value / total;
            paint.setColor(dataSet.colors.get(index % dataSet.colors.size()));
            canvas.drawArc(box, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(holeColor);
        canvas.drawCircle(box.centerX(), box.centerY(), size / 4, paint);
    }
}
