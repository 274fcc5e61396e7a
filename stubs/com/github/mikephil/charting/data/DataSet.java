/*
 * Stand-in for MPAndroidChart 2.x (not served): the entries of one series with its label and colours.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one series' entries, label and colour list. getYMin and getYMax scan the entries on every
 * call, so they never go stale, and an empty list gives 0 for both.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final String mLabel;
    private List<T> mYVals;
    private List<Integer> mColors = new ArrayList<>();
    private float mValueTextSize = 17f;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public List<T> getYVals() {
        return mYVals;
    }

    public void setYVals(List<T> yVals) {
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mYVals) {
            min = Math.min(min, e.getVal());
        }
        return mYVals.isEmpty() ? 0f : min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mYVals) {
            max = Math.max(max, e.getVal());
        }
        return mYVals.isEmpty() ? 0f : max;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = new ArrayList<>(colors);
    }

    /** The colour of entry index, the colours repeating when there are fewer. */
    @Override
    public int getColor(int index) {
        // Colours [red, blue] with index 3 give 3 % 2 = 1, which is blue. An empty list gives
        // black in this stub; in the library the modulo by zero would throw.
        return mColors.isEmpty() ? Color.BLACK : mColors.get(index % mColors.size());
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }
}
