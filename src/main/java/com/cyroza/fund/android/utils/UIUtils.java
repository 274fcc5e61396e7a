/*
 * Application-wide access to the context, its resources and dp conversion.
 */
package com.cyroza.fund.android.utils;

import android.content.Context;
import android.content.res.Resources;

import com.cyroza.fund.android.application.ApplicationInstaller;

public class UIUtils {

    /**
     * Every helper below goes through this context, so they only work once ApplicationInstaller
     * returns one.
     */
    public static Context getContext() {
        return ApplicationInstaller.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density 1.5
     * gives 4.5 plus 0.5, which is 5 px.
     */
    public static int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
