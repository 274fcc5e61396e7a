/*
 * Stand-in for MPAndroidChart 2.x (not served): what a chart reads of a data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

    String getLabel();

    List<T> getYVals();

    int getColor(int index);

    float getYMin();

    float getYMax();

    boolean isHighlightEnabled();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
