// Stand-in for MPAndroidChart (not served here): a View that draws the bars of its BarData in
// their colours within the left axis' range, shows its no-data text when empty, and reports a
// touched bar to its listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class BarChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private BarData data;
    private OnChartValueSelectedListener listener;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private boolean isEmpty() {
        if (data == null) return true;
        for (BarDataSet set : data.getDataSets()) if (!set.getEntries().isEmpty()) return false;
        return true;
    }

    /** The x range [min, max + 1) that the bars span. */
    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        return new float[]{min, max + 1};
    }

    /**
     * Draws only the bars, with no axis labels, grid, legend or description, and ignores the right
     * axis, unlike MPAndroidChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(36);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] range = xRange();
        float slot = getWidth() / (range[1] - range[0]);
        float span = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        for (BarDataSet set : data.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float value = Math.max(axisLeft.getAxisMinimum(), Math.min(axisLeft.getAxisMaximum(), e.getY()));
                // Each bar's left edge sits at its x, whereas MPAndroidChart centres a bar on its
                // x.
                float left = (e.getX() - range[0]) * slot;
                float top = getHeight() * (1 - (value - axisLeft.getAxisMinimum()) / span);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, left + Math.max(1, slot * data.getBarWidth()), getHeight(), paint);
            }
        }
    }

    /**
     * A repeat tap selects the same bar again here, whereas MPAndroidChart deselects it and calls
     * onNothingSelected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) return true;
        if (isEmpty() || getWidth() == 0) {
            listener.onNothingSelected();
            return true;
        }
        float[] range = xRange();
        float x = range[0] + event.getX() / getWidth() * (range[1] - range[0]);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (BarEntry e : set.getEntries()) {
                if (x >= e.getX() && x < e.getX() + 1) {
                    listener.onValueSelected(e, new Highlight(e.getX(), e.getY(), s));
                    return true;
                }
            }
        }
        listener.onNothingSelected();
        return true;
    }
}
