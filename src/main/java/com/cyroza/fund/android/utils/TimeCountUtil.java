/*
 * Runs the countdown on a get-verification-code TextView. While it runs, the view shows the
 * seconds left in grey and cannot be clicked. When it ends, the view becomes clickable again and
 * shows "重新获取" in blue. finish() puts back the original label and sets stopFlag.
 */
package com.cyroza.fund.android.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.TextView;

public class TimeCountUtil extends CountDownTimer {

    private Activity mActivity;
    private TextView textView;
    /**
     * Once finish() sets it, later ticks leave the view alone; nothing clears it again.
     */
    private boolean stopFlag = false;
    public TimeCountUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.textView = tv;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTick(long millisUntilFinished) {
        if (!stopFlag) {
            textView.setClickable(false);
            textView.setGravity(Gravity.CENTER);
            // Integer division truncates, so 59999 ms left shows as 59.
            textView.setText("（" + millisUntilFinished / 1000 + "）重新获取");
            textView.setTextColor(Color.parseColor("#666666"));
            SpannableString spannableString = new SpannableString(textView.getText().toString());
            textView.setText(spannableString);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
        textView.setTextColor(Color.parseColor("#389EFA"));
    }

    public void finish() {
        textView.setText("获取验证码");
        textView.setClickable(true);
        stopFlag = true;
    }
}
