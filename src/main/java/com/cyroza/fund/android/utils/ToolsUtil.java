/*
 * Reads the session id out of a Set-Cookie header into Constants.SESSIONVALUE.
 */
package com.cyroza.fund.android.utils;

public class ToolsUtil {

    /**
     * Keeps the first cookie pair ("name=value") of the header; a null header changes nothing.
     */
    public static String getSessionId(String setCookie) {
        if (setCookie == null || setCookie.length() == 0) {
            return Constants.SESSIONVALUE;
        }
        String pair = setCookie.split(";")[0].trim();
        Constants.SESSIONVALUE = pair;
        return pair;
    }
}
