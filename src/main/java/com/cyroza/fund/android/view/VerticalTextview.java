/*
 * A one-line notice bar that shows a list of texts in turn, each sliding up into view after the
 * previous one has been shown for a while; a tap reports the index of the text shown.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * The switcher's two TextViews are created by makeView and take turns sliding in.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Runs the cycling on the main thread, as the text views require.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<String> textList = new ArrayList<>();
    private float textSize = 13;
    private int padding = 5;
    private int textColor = Color.BLACK;
    /**
     * Milliseconds each text stays before the next slides in.
     */
    private long stillTime = 3000;
    /**
     * -1 means no text is shown yet. Taps are ignored while it stays -1.
     */
    private int currentId = -1;
    private boolean autoScroll;
    private OnItemClickListener itemClickListener;

    /**
     * Shows the next text and, during auto scroll, schedules itself again after the still time.
     */
    private final Runnable nextText = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // Wraps around: with 3 texts, index 2 is followed by 0.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            // A single text is never rescheduled, so it stays put.
            if (autoScroll && textList.size() > 1) {
                handler.postDelayed(this, stillTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher needs its factory set before use. makeView then builds both children with
        // the current style fields.
        setFactory(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is checked against the list so that a stale index is never reported.
                if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    itemClickListener.onItemClick(currentId);
                }
            }
        });
    }

    /** Text size in sp, padding in px and colour of the lines. */
    public void setText(float textSize, int padding, int textColor) {
        // Stored for views made later and applied to the children that already exist.
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
            t.setTextSize(textSize);
        }
    }

    public void setAnimTime(long animDuration) {
        // Slides in from one view-height below to its resting place. The outgoing text slides one
        // height upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /** Replaces the texts; the first is shown at once, and auto scroll (if started) moves on. */
    public void setTextList(ArrayList<String> titles) {
        // The list is copied, so later changes to the caller's list have no effect here.
        textList.clear();
        textList.addAll(titles);
        // Reset so that the run below shows index 0.
        currentId = -1;
        // Cancels any pending step so that only one cycle is ever scheduled.
        handler.removeCallbacks(nextText);
        // Runs at once. It shows the first text and reschedules only while auto scroll is on. An
        // empty list shows nothing and keeps currentId at -1.
        nextText.run();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Shows the texts one after another, each for the still time. */
    public void startAutoScroll() {
        // The first change comes one still time after this call. Calling it again restarts that
        // wait instead of adding a second cycle.
        autoScroll = true;
        handler.removeCallbacks(nextText);
        if (textList.size() > 1) {
            handler.postDelayed(nextText, stillTime);
        }
    }

    /** Shows the first text only. */
    public void startSingleTextShow() {
        // Only stops the cycle, leaving whichever text is showing.
        stopAutoScroll();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(nextText);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        return t;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending step but leaves autoScroll set. startAutoScroll or setTextList
        // starts cycling again.
        handler.removeCallbacks(nextText);
    }
}
