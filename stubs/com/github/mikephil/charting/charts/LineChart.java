/*
 * Stand-in for MPAndroidChart 2.x (not served): a line chart. It draws each data set as a line
 * (filled below when asked) over the left axis's range, the axes' labels and grid lines, and a
 * vertical line at the highlighted x index. A touch selects the x index under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Unlike the library's LineChart, every data set is plotted against the left axis's range, and the
 * right axis only repeats those labels. Lines are straight, with no circles or value texts at the
 * points, and nothing pans or zooms.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * These six flags are stored but never read here: there is no dragging, scaling, pinch or
     * double-tap zoom, and no grid background is filled.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    private boolean mDrawGridBackground = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The chart does not zoom, so every x index is visible. */
    public int getLowestVisibleXIndex() {
        return 0;
    }

    /**
     * This is always the last index, as nothing can be zoomed out of view; in the library it
     * follows the viewport.
     */
    public int getHighestVisibleXIndex() {
        return (int) getXChartMax();
    }

    public float getXChartMin() {
        return 0f;
    }

    public float getXChartMax() {
        if (mData == null) {
            return 0f;
        }
        int count = mData.getXValCount();
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        return Math.max(0, count - 1);
    }

    /**
     * The range comes from the left axis alone, whichever axis a set depends on; the library
     * ranges each axis over its own sets.
     */
    public float getYChartMin() {
        return mData == null ? 0f : mAxisLeft.getAxisMinimum(mData.getYMin());
    }

    public float getYChartMax() {
        float min = getYChartMin();
        float max = mData == null ? 0f : mAxisLeft.getAxisMaximum(mData.getYMax());
        return max > min ? max : min + 1f;
    }

    private float xPos(float xIndex) {
        float range = Math.max(1f, getXChartMax());
        return mContent.left + xIndex / range * mContent.width();
    }

    private float yPos(float value) {
        float min = getYChartMin();
        return mContent.bottom - (value - min) / (getYChartMax() - min) * mContent.height();
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mContent.width() <= 0) {
            return null;
        }
        float range = Math.max(1f, getXChartMax());
        int xIndex = Math.round((x - mContent.left) / mContent.width() * range);
        xIndex = Math.max(0, Math.min((int) getXChartMax(), xIndex));
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getYVals()) {
                if (e.getXIndex() == xIndex && Math.abs(yPos(e.getVal()) - y) < bestDistance) {
                    bestDistance = Math.abs(yPos(e.getVal()) - y);
                    best = i;
                }
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        return new float[] {xPos(e.getXIndex()), yPos(e.getVal())};
    }

    @Override
    protected void drawData(Canvas canvas) {
        float text = dp(mXAxis.getTextSize());
        mContent.left += labelWidth(mAxisLeft);
        mContent.right -= labelWidth(mAxisRight);
        mContent.top += text;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mContent.bottom -= text + dp(6f);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, text);
        for (ILineDataSet set : mData.getDataSets()) {
            drawSet(canvas, set);
        }
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                ILineDataSet set = h == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
                // Only a vertical line marks the highlight; the library can also draw a horizontal
                // one through the value.
                if (set instanceof LineDataSet && ((LineDataSet) set).isVerticalHighlightIndicatorEnabled()) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(1f));
                    mPaint.setColor(((LineDataSet) set).getHighLightColor());
                    float x = xPos(h.getXIndex());
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
            }
        }
    }

    /** The room the axis's labels take beside the chart. */
    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        float min = getYChartMin();
        float step = (getYChartMax() - min) / (axis.getLabelCount() - 1);
        float widest = 0f;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            widest = Math.max(widest, mPaint.measureText(axis.getFormattedLabel(min + i * step)));
        }
        return widest + dp(6f);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        float min = getYChartMin();
        float step = (getYChartMax() - min) / (count - 1);
        mPaint.setTextSize(dp(axis.getTextSize()));
        for (int i = 0; i < count; i++) {
            float value = min + i * step;
            float y = yPos(value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(1f);
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getFormattedLabel(value),
                        left ? mContent.left - dp(3f) : mContent.right + dp(3f), y, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float textSize) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        List<String> labels = mData.getXVals();
        mPaint.setTextSize(textSize);
        int skip = mXAxis.getLabelsToSkip();
        if (skip < 0) {
            float widest = dp(20f);
            for (String label : labels) {
                widest = Math.max(widest, mPaint.measureText(label));
            }
            skip = (int) Math.ceil(labels.size() * widest / Math.max(1f, mContent.width())) - 1;
        }
        float labelY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mContent.bottom + textSize + dp(3f) : mContent.top - dp(3f);
        for (int i = 0; i < labels.size(); i += Math.max(0, skip) + 1) {
            float x = xPos(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(1f);
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextAlign(!mXAxis.isAvoidFirstLastClippingEnabled() ? Paint.Align.CENTER
                        : i == 0 ? Paint.Align.LEFT
                        : i + skip + 1 >= labels.size() ? Paint.Align.RIGHT : Paint.Align.CENTER);
                canvas.drawText(labels.get(i), x, labelY, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
    }

    /**
     * No circles and no value texts are drawn at the entries, though a library LineDataSet shows
     * both by default.
     */
    private void drawSet(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getYVals();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                line.moveTo(xPos(e.getXIndex()), yPos(e.getVal()));
            } else {
                line.lineTo(xPos(e.getXIndex()), yPos(e.getVal()));
            }
        }
        if (set instanceof LineDataSet && ((LineDataSet) set).isDrawFilledEnabled()) {
            LineDataSet lineSet = (LineDataSet) set;
            Path fill = new Path(line);
            fill.lineTo(xPos(entries.get(entries.size() - 1).getXIndex()), mContent.bottom);
            fill.lineTo(xPos(entries.get(0).getXIndex()), mContent.bottom);
            fill.close();
            Drawable drawable = lineSet.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right,
                        (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(lineSet.getFillColor());
                // The fill alpha is fixed at 85, the library's default, rather than read from the
                // data set as the library does.
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor(0));
        canvas.drawPath(line, mPaint);
    }
}
