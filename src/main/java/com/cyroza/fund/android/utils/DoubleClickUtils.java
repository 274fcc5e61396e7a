/*
 * Throttles repeated clicks with one static timestamp shared by both methods, so a click accepted
 * by either one starts the window for the other.
 */
package com.cyroza.fund.android.utils;

public class DoubleClickUtils {


    private static long lastClickTime;
    /**
     * 1.5秒之内认为是双击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the window runs from the last
        // accepted click.
        if ( 0 < timeD && timeD < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 　1秒之内
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
