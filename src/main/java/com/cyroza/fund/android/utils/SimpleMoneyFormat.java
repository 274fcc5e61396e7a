/*
 * Writes an amount in Chinese capital figures, e.g. "1203.50" -> "壹仟贰佰零叁元伍角整".
 */
package com.cyroza.fund.android.utils;

import java.math.BigDecimal;

public class SimpleMoneyFormat {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};
    /**
     * The formatter keeps no state between calls, so every caller shares this single object.
     */
    private static final SimpleMoneyFormat instance = new SimpleMoneyFormat();

    public static SimpleMoneyFormat getInstance() {
        return instance;
    }

    /**
     * Thousands separators are removed first, so "1,203.50" parses. A null or unparsable string
     * gives "".
     */
    public String format(String amount) {
        try {
            return format(new BigDecimal(amount.replace(",", "").trim()));
        } catch (Exception e) {
            return "";
        }
    }

    public String format(double amount) {
        return format(BigDecimal.valueOf(amount));
    }

    private String format(BigDecimal amount) {
        // Rounds half up to whole cents and drops the sign, which is handled separately below. For
        // example, "-1203.505" becomes 120351.
        long cents = amount.setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).abs().longValue();
        // With 120350 cents, yuan is 1203, jiao is 5 and fen is 0.
        long yuan = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);
        StringBuilder sb = new StringBuilder();
        if (amount.signum() < 0) {
            sb.append("负");
        }
        if (yuan > 0) {
            sb.append(integerPart(yuan)).append("元");
        }
        // A whole amount ends in 元整. Zero becomes 零元整 and gets no 元 from the block above.
        if (jiao == 0 && fen == 0) {
            if (yuan == 0) {
                sb.append("零元");
            }
            return sb.append("整").toString();
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        if (fen > 0) {
            sb.append(DIGITS[fen]).append("分");
        } else {
            // A non-zero jiao with no fen closes with 整, so 0.50 gives 伍角整.
            sb.append("整");
        }
        return sb.toString();
    }

    /**
     * Cuts the value into four-digit groups starting from the lowest. Each group is prepended with
     * its unit 万, 亿 or 万亿. All-zero groups contribute nothing.
     */
    private String integerPart(long value) {
        StringBuilder sb = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        while (value > 0) {
            int part = (int) (value % 10000);
            if (part != 0) {
                String text = sectionText(part) + SECTIONS[section];
                // needZero holds when the lower group lacked a thousands digit or a zero group was
                // skipped. For 10005, the group 5 sets it, so the group 1 becomes 壹万 followed by
                // 零, giving 壹万零伍.
                if (needZero) {
                    text = text + "零";
                }
                sb.insert(0, text);
                needZero = part < 1000;
            } else if (sb.length() > 0) {
                needZero = true;
            }
            value /= 10000;
            section++;
        }
        String s = sb.toString();
        return s.endsWith("零") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * Reads the group's digits from thousands down. A run of zeros between non-zero digits is
     * written once as 零, so 1030 gives 壹仟零叁拾.
     */
    private String sectionText(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int unit = 3; unit >= 0; unit--) {
            int d = (int) (part / Math.pow(10, unit) % 10);
            if (d == 0) {
                // zero can only become true after a digit has been written. Leading zeros such as
                // those in 0050 therefore add no 零.
                zero = sb.length() > 0;
            } else {
                if (zero) {
                    sb.append("零");
                    zero = false;
                }
                sb.append(DIGITS[d]).append(UNITS[unit]);
            }
        }
        return sb.toString();
    }
}
