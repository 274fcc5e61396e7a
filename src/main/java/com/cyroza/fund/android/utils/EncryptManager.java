/*
 * Digest and encoding helpers: MD5 as lowercase hex, Base64 without line breaks.
 */
package com.cyroza.fund.android.utils;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * Two helpers returning text. One gives the MD5 digest of a string as hex. The other gives a
 * one-line Base64 encoding of bytes.
 */
public class EncryptManager {

    /**
     * Hashes the UTF-8 bytes of source. The 16-byte digest becomes 32 lowercase hex characters.
     */
    public static String getMD5(String source) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns each signed byte into 0 to 255, so it always prints as exactly
                // two hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null source or an unavailable digest lands here and yields "" rather than
            // throwing.
            return "";
        }
    }

    /**
     * NO_WRAP leaves out every line break, including a trailing newline.
     */
    public static String encryptBASE64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
