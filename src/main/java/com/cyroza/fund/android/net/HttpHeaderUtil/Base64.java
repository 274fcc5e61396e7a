/*
 * Base64 of the secure-code header: standard alphabet, no line breaks.
 */
package com.cyroza.fund.android.net.HttpHeaderUtil;

public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
