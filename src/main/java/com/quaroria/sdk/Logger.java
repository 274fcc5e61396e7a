/*
 * Forwards messages to android.util.Log only while the static DEBUG switch is on, so all output is
 * silent by default.
 */
package com.quaroria.sdk;

import android.util.Log;

public class Logger {
    /**
     * Set this to true to let every method below emit logs. It is checked on each call.
     */
    public static boolean DEBUG = false;

    /**
     * Used only by the one-argument d overload.
     */
    private static String TAG = "SdkAnalytics";

    public static void d(String tag, String content) {
        if (DEBUG)
            Log.d(tag, content);
    }

    public static void d(String content) {
        if (DEBUG)
            Log.d(TAG, content);
    }

    public static void e(String tag, String content) {
        if (DEBUG)
            Log.e(tag, content);
    }

    public static void i(String tag, String content) {
        if (DEBUG)
            Log.i(tag, content);
    }

    public static void v(String tag, String content) {
        if (DEBUG)
            Log.v(tag, content);
    }

    public static void w(String tag, String content) {
        if (DEBUG)
            Log.w(tag, content);
    }
}
