// Stand-in for MPAndroidChart: the bar that was touched (the app reads only its entry).
package com.github.mikephil.charting.highlight;

public class Highlight {
    /**
     * Keeps nothing; MPAndroidChart's Highlight exposes these through getters.
     */
    public Highlight(float x, float y, int dataSetIndex) {
    }
}
