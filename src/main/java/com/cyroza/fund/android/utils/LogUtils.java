/*
 * Thin wrappers over android.util.Log that write only while DEBUG is true, with one-argument
 * overloads that use the shared default tag.
 */
package com.cyroza.fund.android.utils;

import android.util.Log;

/**
 * 日志输出工具类
 */
public class LogUtils {

    /**
     * Compile-time constant checked by every method; setting it false turns every method into a
     * no-op.
     */
    public static final boolean DEBUG = true;
    /**
     * Public and mutable; any code may change it, and all later single-argument calls use the new
     * value.
     */
    public static String tag = "TAG";


    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    /**
     * Passes the exception so Log appends its stack trace after the message.
     */
    public static void e(String tag, String msg, Exception e) {
        if (DEBUG) {
            Log.e(tag, msg, e);
        }
    }

    public static void e(String msg, Exception e) {
        if (DEBUG) {
            Log.e(tag, msg, e);
        }
    }

}
