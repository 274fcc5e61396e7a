/*
 * Stand-in for MPAndroidChart 2.x (not served): the chart's legend settings. The stand-in chart draws no
 * legend; the app hides it or turns its form to nothing.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE, LEFT_OF_CHART,
        LEFT_OF_CHART_CENTER, LEFT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT,
        BELOW_CHART_CENTER, ABOVE_CHART_LEFT, ABOVE_CHART_RIGHT, ABOVE_CHART_CENTER, PIECHART_CENTER
    }

    private LegendForm mForm = LegendForm.SQUARE;
    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace;
    private boolean mWordWrap;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrap = enabled;
    }
}
