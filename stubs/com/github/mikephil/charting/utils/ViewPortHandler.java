/*
 * Stand-in for MPAndroidChart 2.x (not served): the chart's zoom limits. The stand-in chart does not zoom; it
 * keeps the limits as given.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMaxScaleY = Float.MAX_VALUE;

    public void setMaximumScaleX(float scale) {
        mMaxScaleX = scale;
    }

    public void setMaximumScaleY(float scale) {
        mMaxScaleY = scale;
    }
}
