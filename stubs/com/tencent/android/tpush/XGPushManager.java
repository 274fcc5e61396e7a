/*
 * Stand-in for Tencent XG push (not served): a plain stand-in with no push server behind it.
 * Registration succeeds with the device token; no notification is ever delivered, so no activity
 * is opened by a notification click.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onSuccess(XGPushConfig.getToken(context), 0);
        }
    }

    /** The notification click that opened activity, or null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
