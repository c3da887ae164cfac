// Stand-in for MPAndroidChart: the value range of a chart's vertical axis.
package com.github.mikephil.charting.components;

public class YAxis {
    /**
     * Fixed 0–100 range; MPAndroidChart fits unset limits to data.
     */
    private float min = 0;
    private float max = 100;

    public enum AxisDependency { LEFT, RIGHT }

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }
}
