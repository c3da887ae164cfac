// Stand-in for MPAndroidChart: what a BarChart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    /** The bars, each with the colour of its set (colours repeat when fewer than bars). */
    public int getColor(BarDataSet set, int index) {
        return set.colors.isEmpty() ? 0xFF4CAF50 : set.colors.get(index % set.colors.size());
    }

    public List<BarEntry> getEntries(BarDataSet set) {
        return set.entries;
    }
}
