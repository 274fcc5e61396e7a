/*
 * One page of a SliderLayout: an image address, the pictures shown while it is empty or failed,
 * how it is scaled, and a click listener. Subclasses make the page's view.
 */
package com.cyroza.fund.android.view.imageslider.SliderTypes;

import android.content.Context;
import android.view.View;

/**
 * The setters return this, so a page can be configured in one chained expression. Subclasses read
 * the settings back through the getters when they build their view.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private final Context context;
    private String url;
    /**
     * Zero means no picture was set; DefaultSliderView checks for 0 before applying either one.
     */
    private int emptyPlaceHolderRes;
    private int errorPlaceHolderRes;
    /**
     * Fit is used when setScaleType is never called.
     */
    private ScaleType scaleType = ScaleType.Fit;
    /**
     * It is protected so a subclass's own click handler can call it. It may be null.
     */
    protected OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView empty(int resId) {
        emptyPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView error(int resId) {
        errorPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        onSliderClickListener = l;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public int getEmpty() {
        return emptyPlaceHolderRes;
    }

    public int getError() {
        return errorPlaceHolderRes;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * SliderLayout's pager calls this each time the page is instantiated. It detaches the returned
     * view from any earlier parent before adding it.
     */
    public abstract View getView();
}
