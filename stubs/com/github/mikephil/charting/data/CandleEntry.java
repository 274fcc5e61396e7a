/*
 * Stand-in for MPAndroidChart 2.x (not served): an entry with a high and a low, valued at its high.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private float mHigh;
    private float mLow;

    public CandleEntry(int xIndex, float high, float low) {
        super(high, xIndex);
        mHigh = high;
        mLow = low;
    }

    public float getHigh() {
        return mHigh;
    }

    public float getLow() {
        return mLow;
    }
}
