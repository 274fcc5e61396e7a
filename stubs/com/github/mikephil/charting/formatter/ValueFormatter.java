/*
 * Stand-in for MPAndroidChart 2.x (not served): turns a drawn value into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
