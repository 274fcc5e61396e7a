/*
 * dp/px conversion and screen size in pixels.
 */
package com.galvevo.core.utils;

import android.content.Context;

public class ScreenUtil {
    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to nearest for non-negative values: 10dp at density
        // 2.75 is 27.5, plus 0.5 gives 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        // Same rounding the other way: 28px at density 2.75 is about 10.18, giving 10dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
