/*
 * Shows short toasts through one Toast kept in a static field. The first call creates it. Every
 * later call only swaps its text and shows it again, so a new message replaces the one on screen
 * and does not queue behind it.
 */
package com.cyroza.fund.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Toast mToast;

    @SuppressLint("ShowToast")
    public static void show(final String text, final Activity activity) {

        if (null == mToast) {
            // The main-looper check decides whether the Toast can be built right here with the
            // application context from UIUtils.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mToast = Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT);
            } else {
                // Off the main thread the Toast is built inside runOnUiThread with the application
                // context, so it is created on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mToast = Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT);
                    }
                });
            }

        } else {
            mToast.setText(text);
        }
        // Off the main thread the first Toast may not exist yet.
        if (mToast != null) {
            mToast.show();
        }
    }

    public static void show(final Activity activity, final String text) {

        if (null == mToast) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mToast = Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mToast = Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT);
                    }
                });
            }

        } else {
            mToast.setText(text);
        }
        // Off the main thread the first Toast may not exist yet.
        if (mToast != null) {
            mToast.show();
        }
    }

    /**
     * With no Activity, a first call off the main thread creates and shows no Toast.
     */
    public static void show(final String text) {

        if (null == mToast) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mToast = Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT);
            }

        } else {
            mToast.setText(text);
        }
        // Off the main thread the first Toast may not exist yet.
        if (mToast != null) {
            mToast.show();
        }
    }

}
