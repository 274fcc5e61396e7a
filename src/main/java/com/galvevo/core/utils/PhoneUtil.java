/*
 * Mainland mobile numbers: the 11-digit check and the masked form 138****5678.
 */
package com.galvevo.core.utils;

public class PhoneUtil {
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static String mask(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
