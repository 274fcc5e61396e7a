/*
 * Decides whether a string should be treated as empty.
 */
package com.cyroza.fund.android.utils;

/**
 * 判断String为空时，经常出现null等不至于为空却被判断为"空串"的状态，此时为了能正常判断String是否为空，
 * 添加该类进行判断
 */

public class ISEmpty {
    /**
     * String的空串判断
     *
     * @param str 最终字符串
     * @return true 若为空，false若不为空
     */
    public static boolean stringISEmpty(String str) {
        // The literal text "null" counts as empty along with null and ""; whitespace-only text
        // such as " " does not.
        if (str == null || "".equals(str) || "null".equals(str))
            return true;
        else
            return false;
    }
}
