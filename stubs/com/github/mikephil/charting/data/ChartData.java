/*
 * Stand-in for MPAndroidChart 2.x (not served): the x labels and data sets a chart shows.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the x labels and data sets, and caches the lowest and highest entry value over all
 * non-empty sets. The constructor fills that cache, and after that only notifyDataChanged
 * refreshes it, so changing entries without calling it leaves getYMin and getYMax stale.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    private List<String> mXVals;
    private final List<T> mDataSets;
    private ValueFormatter mValueFormatter;
    private float mValueTextSize = 10f;
    private int mValueTextColor = Color.BLACK;
    private float mYMin;
    private float mYMax;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        notifyDataChanged();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public void setXVals(List<String> xVals) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    /** Recomputes the value range after the data sets' entries changed. */
    public void notifyDataChanged() {
        boolean any = false;
        for (T set : mDataSets) {
            if (set.getYVals().isEmpty()) {
                continue;
            }
            // Sets with values {3, 7} and {-2}, plus one empty set, give a range of -2 to 7; the
            // empty set is skipped, so its 0 does not pull the minimum down. When every set is
            // empty, the range falls back to 0 to 0.
            mYMin = any ? Math.min(mYMin, set.getYMin()) : set.getYMin();
            mYMax = any ? Math.max(mYMax, set.getYMax()) : set.getYMax();
            any = true;
        }
        if (!any) {
            mYMin = 0f;
            mYMax = 0f;
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
