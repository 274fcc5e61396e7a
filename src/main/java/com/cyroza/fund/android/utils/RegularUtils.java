/*
 * Format checks of bank card and ID card numbers.
 */
package com.cyroza.fund.android.utils;

public class RegularUtils {

    /** 16 to 19 digits. */
    public static boolean isBankCard(String cardNo) {
        return cardNo != null && cardNo.matches("^\\d{16,19}$");
    }

    /** An 18-character resident ID number: 17 digits and a check character that matches them. */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == checks[sum % 11];
    }
}
