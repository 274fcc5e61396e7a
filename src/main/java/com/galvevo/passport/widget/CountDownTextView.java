/*
 * Counts seconds down on its label and blocks clicks until the count ends. start(time) stores the
 * seconds, clears the cancel flag, disables clicks and posts mRunnable. Each run takes one second
 * off and posts itself again a second later while time remains; otherwise it calls
 * whenCountDownFinished(). It then redraws the label. cancel() sets the flag and resets the view,
 * and detaching from the window calls cancel().
 */
package com.galvevo.passport.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

/**
 * 倒计时 textView
 */

public class CountDownTextView extends AppCompatTextView {

    private static final String TAG = "CountDownTextView";

    /**
     * 记录剩余时间 s 为单位
     */
    private int mTimeInSeconds;

    /**
     * cancel() does not remove a queued mRunnable, so a run that still fires checks this flag and
     * does nothing.
     */
    private boolean mCanceled = false;

    /**
     * Created with no looper, so it uses the looper of the thread that builds the view, and every
     * tick runs on that thread.
     */
    private Handler mHandler = new Handler();

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mCanceled) {
                // The count drops before the test, and start() posts the first run with no delay,
                // so start(60) shows 59 at once and reaches 0 after 59 more one-second ticks.
                mTimeInSeconds--;
                if (mTimeInSeconds > 0) {
                    mHandler.postDelayed(this, 1000);
                } else {
                    whenCountDownFinished();
                }

                refreshTextView();
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
        init();
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setText("点击获取");
        setTextColor(Color.parseColor("#3A92FF"));
        setBackgroundColor(Color.WHITE);
    }

    private int fetchAccentColor() {
        TypedValue typedValue = new TypedValue();

        int identifier = getContext().getResources().getIdentifier("colorAccent", "attr", getContext().getPackageName());
        getContext().getTheme().resolveAttribute(identifier, typedValue, true);

        return typedValue.data;
    }

    private void refreshTextView() {
        String txt = "点击获取";
        // A positive count gives the grey "(n)重新获取" label and exactly 0 gives blue "重新获取". A
        // negative count keeps "点击获取" and the current color.
        if (mTimeInSeconds > 0) {
            txt = " (" + mTimeInSeconds + ")重新获取";
            setTextColor(Color.GRAY);
        } else if (mTimeInSeconds == 0) {
            txt = "重新获取";
            setTextColor(Color.parseColor("#3A92FF"));
        }
        setText(txt);
    }

    public void start() {
        start(60);
    }

    public void start(int time) {
        mTimeInSeconds = time;

        mCanceled = false;
        setClickable(false);
        // post rather than postDelayed, so the first tick and label update happen straight away.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    public void cancel() {
        Log.d(TAG, "count down canceled");
        mCanceled = true;

        whenCountDownFinished();
    }

    public void whenCountDownFinished() {
        setClickable(true);
        // Forcing 0 makes refreshTextView pick the "重新获取" label even when cancel() stops the count
        // midway.
        mTimeInSeconds = 0;
        refreshTextView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops ticks from acting after the view has left the window.
        cancel();
    }
}
