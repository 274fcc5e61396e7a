/*
 * App-wide switches: isDebug turns on the HTTP body log and debug toasts.
 */
package com.galvevo.core.utils;

public class AppUtils {
    public static boolean isDebug = false;
}
