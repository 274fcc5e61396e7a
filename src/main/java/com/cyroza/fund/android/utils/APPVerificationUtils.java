/*
 * Builds two timestamp strings: one is the current millisecond time joined by a pipe to an MD5
 * digest of that time wrapped in a fixed salt, and the other is the current wall-clock time
 * formatted to the second. Each call reads the clock afresh.
 */
package com.cyroza.fund.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class APPVerificationUtils {

    /**
     *
     * 格式： 时间戳|md5(盐 + 时间戳 + 盐)
     *
     * @return
     */
    public static String getTimesTamp(){
        long currentTime = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(currentTime).append("|");
        // The same currentTime goes into the prefix and the digest, so the digest can be
        // recomputed from the text before the pipe.
        stringBuffer.append(EncryptManager.getMD5("SALT_PLACEHOLDER" + currentTime + "SALT_PLACEHOLDER"));
        return stringBuffer.toString();
    }

    /**
     * 获得原始的时间戳
     * @return
     */
    public static String getOriginalTimesTamp(){
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // output is 14 digits, from year to second, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(date);

        return dateString;
    }
}
