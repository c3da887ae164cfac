// Stand-in for MPAndroidChart: a line chart's data set.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
