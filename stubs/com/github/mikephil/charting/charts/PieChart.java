/*
 * Stand-in for MPAndroidChart 2.x (not served): a pie chart. It draws one slice per entry of its
 * data set, in the set's colours, with an optional hole and the values (as percentages of the
 * total when asked) on the slices. A touch selects the slice under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Unlike the library's PieChart, this chart draws no centre text and no x-value labels on the
 * slices. The pie can't be turned by touch, so rotation comes only from setRotationAngle.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mTransparentCircleRadius = 55f;
    /**
     * These flags are stored but never read here.
     */
    private boolean mDrawCenterText = true;
    private boolean mDrawSliceText = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    private PieDataSet dataSet() {
        return mData == null ? null : mData.getDataSetByIndex(0);
    }

    private float total() {
        float total = 0f;
        for (Entry e : dataSet().getYVals()) {
            total += Math.abs(e.getVal());
        }
        return total;
    }

    private RectF circle() {
        float radius = Math.min(mContent.width(), mContent.height()) / 2f;
        return new RectF(mContent.centerX() - radius, mContent.centerY() - radius,
                mContent.centerX() + radius, mContent.centerY() + radius);
    }

    /** The angle at which slice index starts, and its sweep. */
    private float[] sliceAngles(int index) {
        List<Entry> entries = dataSet().getYVals();
        float total = total();
        float start = mRotationAngle;
        for (int i = 0; i < index; i++) {
            start += total == 0 ? 0 : Math.abs(entries.get(i).getVal()) / total * 360f;
        }
        float sweep = total == 0 ? 0 : Math.abs(entries.get(index).getVal()) / total * 360f;
        return new float[] {start, sweep};
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (dataSet() == null) {
            return null;
        }
        RectF circle = circle();
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > circle.width() / 2f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        List<Entry> entries = dataSet().getYVals();
        for (int i = 0; i < entries.size(); i++) {
            float[] a = sliceAngles(i);
            float from = ((angle - a[0]) % 360f + 360f) % 360f;
            if (from < a[1]) {
                return new Highlight(entries.get(i).getXIndex(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        int index = dataSet().getYVals().indexOf(e);
        float[] a = sliceAngles(Math.max(0, index));
        double middle = Math.toRadians(a[0] + a[1] / 2f);
        RectF circle = circle();
        float r = circle.width() / 3f;
        return new float[] {circle.centerX() + (float) (r * Math.cos(middle)),
                circle.centerY() + (float) (r * Math.sin(middle))};
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = dataSet();
        if (set == null) {
            return;
        }
        RectF circle = circle();
        List<Entry> entries = set.getYVals();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float[] a = sliceAngles(i);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(circle, a[0], Math.max(0f, a[1] - set.getSliceSpace()), true, mPaint);
        }
        float radius = circle.width() / 2f;
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(circle.centerX(), circle.centerY(),
                    radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * mHoleRadius / 100f, mPaint);
        }
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        float total = total();
        ValueFormatter formatter = mData.getValueFormatter();
        mPaint.setColor(mData.getValueTextColor());
        mPaint.setTextSize(dp(mData.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.7f;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float value = mUsePercentValues && total != 0 ? Math.abs(e.getVal()) / total * 100f : e.getVal();
            String label = formatter != null ? formatter.getFormattedValue(value, e, 0) : String.valueOf(value);
            float[] a = sliceAngles(i);
            double middle = Math.toRadians(a[0] + a[1] / 2f);
            canvas.drawText(label, circle.centerX() + (float) (labelRadius * Math.cos(middle)),
                    circle.centerY() + (float) (labelRadius * Math.sin(middle)), mPaint);
        }
    }
}
