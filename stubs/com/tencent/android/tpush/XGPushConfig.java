/*
 * Stand-in for Tencent XG push (not served): the push settings. The device token is made once per
 * app install and kept in its preferences.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

    private static boolean sDebug;

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean debug) {
        sDebug = debug;
    }

    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("xg_push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
