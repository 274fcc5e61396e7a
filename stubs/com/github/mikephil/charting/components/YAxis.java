/*
 * Stand-in for MPAndroidChart 2.x (not served): a y axis: its range, label count and label formatter.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    private boolean mStartAtZero = true;
    private boolean mDrawZeroLine;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private YAxisValueFormatter mFormatter;
    private boolean mCustomMax;
    private boolean mCustomMin;
    private float mAxisMax;
    private float mAxisMin;

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    /** The label of value, through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        return mFormatter != null ? mFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }

    public void setAxisMaxValue(float max) {
        mCustomMax = true;
        mAxisMax = max;
    }

    public void setAxisMinValue(float min) {
        mCustomMin = true;
        mAxisMin = min;
    }

    /** The lowest value shown, given the data's lowest. */
    public float getAxisMinimum(float dataMin) {
        if (mCustomMin) {
            return mAxisMin;
        }
        return mStartAtZero ? Math.min(0f, dataMin) : dataMin;
    }

    /** The highest value shown, given the data's highest. */
    public float getAxisMaximum(float dataMax) {
        if (mCustomMax) {
            return mAxisMax;
        }
        return mStartAtZero ? Math.max(0f, dataMax) : dataMax;
    }
}
