// Stand-in for MPAndroidChart: the bars of a bar chart with their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private List<Integer> colors = new ArrayList<>();

    /** The label names the set in a legend, which this chart does not draw. */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    /** The colour of the bar at index (colours repeat when fewer than bars). */
    public int getColor(int index) {
        // Unset colours give green here; MPAndroidChart's default is light blue.
        return colors.isEmpty() ? 0xFF4CAF50 : colors.get(index % colors.size());
    }
}
