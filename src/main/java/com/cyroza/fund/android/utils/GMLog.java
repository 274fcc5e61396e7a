/*
 * Writes each log message as a framed block: a start rule, the caller's file name and line, the
 * message, then an end rule, all under one tag. Every public level method checks the isLog switch
 * set by init, then passes into showLog, which resolves the tag, finds the calling frame on the
 * stack and, for json, pretty-prints the text before output. The tag and switch are static and
 * shared by every caller, so init affects all later calls from anywhere.
 */
package com.cyroza.fund.android.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义日志工具
 */
public class GMLog {
    /**
     * Fallback tag used whenever a call passes a null or empty tag; replaced by init.
     */
    private static String gomeTag = "gome";
    /**
     * Global switch; when false every public method returns before touching the stack or Log.
     */
    private static boolean isLog = true;

    public static void init(boolean isLog, String gomeTag) {
        GMLog.isLog = isLog;
        GMLog.gomeTag = gomeTag;
    }

    public static void i(String msg) {
        i(null, msg);
    }

    public static void d(String msg) {
        d(null, msg);
    }

    public static void e(String msg) {
        e(null, msg);
    }

    public static void json(String msg) {
        json(null, msg);
    }

    public static void i(String tag, String msg) {
        if (!isLog) {
            return;
        }
        showLog(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (!isLog) {
            return;
        }
        showLog(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (!isLog) {
            return;
        }
        showLog(tag, msg);
    }

    public static void json(String tag, String msg) {
        if (!isLog) {
            return;
        }
        showLog(tag, msg, "json");
    }

    private static void showLog(String tag, String msg) {
        showLog(tag, msg, null);
    }

    /**
     * All levels end here and every line is written with Log.e, so the i, d and e variants produce
     * the same output; a null msgType means plain text.
     */
    private static void showLog(String tag, String msg, String msgType) {
        tag = getFinalTag(tag);
        StackTraceElement targetStackTraceElement = getTargetStackTraceElement();

        Log.e(tag, "------------------------------------------------------------------start------------------------------------------------------------------");
        Log.e(tag, "(" + targetStackTraceElement.getFileName() + ":" + targetStackTraceElement.getLineNumber() + ")");
        Log.e(tag, convertMessage(msg, msgType));
        Log.e(tag, "-------------------------------------------------------------------end-------------------------------------------------------------------");
    }

    private static String convertMessage(String msg, String msgType) {
        if (msgType == null)
            return msg;
        if ("json".equals(msgType)) {
            return getPrettyJson(msg);
        }
        return msg;
    }

    private static String getFinalTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return tag;
        }
        return gomeTag;
    }

    /**
     * Scans from the innermost frame outward: once a GMLog frame is seen, the next frame from any
     * other class is the caller. For example, [Thread.getStackTrace,
     * GMLog.getTargetStackTraceElement, GMLog.showLog, GMLog.showLog, GMLog.i, GMLog.i,
     * MainActivity.onCreate] yields the MainActivity frame; null comes back if no such frame
     * follows.
     */
    private static StackTraceElement getTargetStackTraceElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        boolean shouldTrace = false;
        for (StackTraceElement stackTraceElement : stackTrace) {
            boolean isLogMethod = stackTraceElement.getClassName().equals(GMLog.class.getName());
            if (shouldTrace && !isLogMethod) {
                return stackTraceElement;
            }
            // Frames before the first GMLog frame, such as Thread.getStackTrace itself, leave the
            // flag false and are skipped.
            shouldTrace = isLogMethod;
        }
        return null;
    }

    /**
     * Trims the text, then picks the parser by its first character: '{' for an object, '[' for an
     * array, each re-serialized with two-space indentation; anything else, or text that fails to
     * parse, comes back prefixed with the format-error label.
     */
    private static String getPrettyJson(String msg) {
        String message = msg;
        try {
            message = message.trim();
            if (message.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(message);
                message = jsonObject.toString(2);
            } else if (message.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(message);
                message = jsonArray.toString(2);
            } else {
                message = "json格式有误：" + message;
            }
        } catch (JSONException e) {
            // message is already trimmed here, so the result is the trimmed input after the label.
            message = "json格式有误：" + message;
            e.printStackTrace();
        }
        return message;
    }
}
