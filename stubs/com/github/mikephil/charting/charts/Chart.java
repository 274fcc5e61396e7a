/*
 * Stand-in for MPAndroidChart 2.x (not served): the base of the chart views. It keeps the data and
 * settings it is given, draws the data plainly (the subclass draws the series), shows the no-data
 * text when there is none, and turns a touch into a highlighted value: the selection listener is
 * told of it and the marker view is drawn at it. No zoom, drag scrolling or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike the library's Chart, which passes touches to a chart touch listener and draws the legend
 * with a renderer of its own, this base reads touches in onTouchEvent itself and never draws the
 * legend. A drag selects the value under the finger again at each move instead of panning.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    private String mDescription = "Description";
    private float mDescriptionTextSize = 12f;
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private final float[] mExtraOffsets = new float[4];
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private MarkerView mMarkerView;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private boolean mMoved;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data: the chart shows its no-data text. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Takes in changes made to the data's entries. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /** The size in dp. */
    public void setDescriptionTextSize(float size) {
        mDescriptionTextSize = size;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /**
     * Stored but never read, as nothing here scrolls or flings; the library uses it to slow a drag
     * down.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    /**
     * Kept only for its settings: onDraw never draws it, whereas the library draws an enabled
     * legend.
     */
    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Never given the view's size, offsets or zoom here, where the library keeps its content
     * rectangle and matrices; this base uses mContent instead.
     */
    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    /** Shows the data at once: the stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * As in animateX, the duration is ignored and the chart is redrawn at once, where the library
     * eases the values in along the y axis.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Highlights these values, or none for null. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The highlight a touch at x, y selects, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where on the view the marker for e points. */
    protected abstract float[] getMarkerPosition(Entry e, Highlight highlight);

    /** Draws the data inside mContent. */
    protected abstract void drawData(Canvas canvas);

    /** The entry a highlight points at, or null. */
    protected Entry getEntryForHighlight(Highlight highlight) {
        IDataSet<? extends Entry> set = mData == null ? null
                : mData.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getYVals()) {
            if (e.getXIndex() == highlight.getXIndex()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMoved = false;
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                break;
            // Each move selects what is under the finger, whether or not highlight-per-tap is on,
            // and no panning or zooming follows.
            case MotionEvent.ACTION_MOVE:
                mMoved = true;
                selectAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    if (mHighlightPerTap) {
                        selectAt(event.getX(), event.getY());
                    }
                    if (mGestureListener != null) {
                        mGestureListener.onChartSingleTapped(event);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, mMoved
                            ? ChartTouchListener.ChartGesture.DRAG
                            : ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void selectAt(float x, float y) {
        Highlight highlight = getHighlightByTouchPoint(x, y);
        Entry entry = highlight == null ? null : getEntryForHighlight(highlight);
        if (entry == null) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[] {highlight};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entry, highlight.getDataSetIndex(), highlight);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mContent.set(dp(mExtraOffsets[0]) + getPaddingLeft(), dp(mExtraOffsets[1]) + getPaddingTop(),
                getWidth() - dp(mExtraOffsets[2]) - getPaddingRight(),
                getHeight() - dp(mExtraOffsets[3]) - getPaddingBottom());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(51, 51, 51));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(12f));
        if (mData == null) {
            float y = getHeight() / 2f;
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, y, mPaint);
            if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, y + dp(16f), mPaint);
            }
            return;
        }
        drawData(canvas);
        drawMarkers(canvas);
        if (mDescription != null && mDescription.length() > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setTextSize(dp(mDescriptionTextSize));
            canvas.drawText(mDescription, getWidth() - dp(10f), getHeight() - dp(10f), mPaint);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarkerView == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry entry = highlight == null ? null : getEntryForHighlight(highlight);
            if (entry == null) {
                continue;
            }
            float[] pos = getMarkerPosition(entry, highlight);
            mMarkerView.refreshContent(entry, highlight);
            mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(pos[0] + mMarkerView.getXOffset(pos[0]),
                    pos[1] + mMarkerView.getYOffset(pos[1]));
            mMarkerView.draw(canvas);
            canvas.restore();
        }
    }
}
