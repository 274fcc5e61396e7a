/*
 * Stand-in for TalkingData's analytics agent TCAgent (not served): a plain stand-in that sends
 * nothing; it logs each event and page at debug level.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Only logs each call at debug level, unlike TalkingData's agent, which sends these to its
 * analytics service.
 */
public class TCAgent {

    private static final String TAG = "TCAgent";

    private TCAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, null);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        Log.d(TAG, "event " + eventId + " " + label + (params == null ? "" : " " + params));
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }

    public static void onResume(Activity activity, String pageId, String pageName) {
        Log.d(TAG, "resume " + pageId + " " + pageName);
    }

    public static void setGlobalKV(String key, Object value) {
        Log.d(TAG, "global " + key + "=" + value);
    }

    public static void removeGlobalKV(String key) {
        Log.d(TAG, "global " + key + " removed");
    }
}
