/*
 * String helpers: a mobile-number check, sign tests on numeric strings, card-number masking,
 * decoding a Base64 image and joining a de-duplicated list. The sign tests share one scheme. Null,
 * empty or the literal text "null" counts as missing, anything else is parsed with
 * Float.parseFloat, and a parse failure is logged and treated as missing.
 */
package com.cyroza.fund.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理类
 */
public class StringUtils {


    /**
     * 验证手机号
     */
    public static boolean phoneNumValidate(String account) {
        Pattern pattern = null;
        Matcher matcher = null;
        // Matches exactly 11 digits: a 1, then a 3, 4, 5 or 8, then nine more digits.
        // "13812345678" passes and "17012345678" does not.
        String REGEX_MOBILE = "^1[3458][0-9]{9}$";
        pattern = Pattern.compile(REGEX_MOBILE);
        matcher = pattern.matcher(account);
        return matcher.matches();
    }

    /**
     * 判断是否为非负数
     *
     * @return true 大于等于0
     */
    public static boolean isPositive(String str) {
        if (str == null
                || "null".equals(str)
                || "".equals(str)) {
            return false;
        } else {
            float v;
            try {
                v = Float.parseFloat(str);
            } catch (Exception e) {
                LogUtils.e("StringUtils->isPositive", e.getMessage()
                        .toString());
                return false;
            }
            // Zero counts as well, so "0" and "0.00" give true.
            return v >= 0;
        }
    }

    /**
     * 判断数字的正负
     *
     * @return -1 负数
     * 0 0
     * 1 正数
     */
    public static int isPositiveZero(String str) {
        if (str == null
                || "null".equals(str)
                || "".equals(str)) {
            return 0;
        } else {
            float v;
            try {
                // Missing input, unparseable input and zero all return 0, so from the result alone
                // a caller cannot tell bad input from zero.
                if (Float.parseFloat(str) == 0) {
                    return 0;
                }
                v = Float.parseFloat(str);
            } catch (Exception e) {
                LogUtils.e("StringUtils->isPositive", e.getMessage()
                        .toString());
                return 0;
            }
            return v > 0 ? 1 : -1;
        }
    }

    /**
     * 显示卡号，前四后四，其他*代替
     */
    public static String num2xing(String str) {
        // The length test uses the trimmed string, but the slices use the original.
        // "1234567890123456" becomes "1234**********3456", and the middle is always ten stars
        // whatever the length.
        if (!TextUtils.isEmpty(str) && str.trim().length() >= 16) {
            return str.substring(0, 4) + "**********" + str.substring(str.length() - 4, str.length());
        }
        return "";
    }

    /**
     * 截取后4位
     */
    public static String subLast4(String str) {
        // Uses the same 16-character threshold as num2xing, so a shorter number gives "" and not
        // its last four digits.
        if (!TextUtils.isEmpty(str) && str.trim().length() >= 16) {
            return str.substring(str.length() - 4, str.length());
        }
        return "";
    }


    public static boolean isEmpty(String str) {
        return true;
    }

    /**
     * 判断是否为正数
     *
     * @return true 为正数
     */
    public static boolean isPositiveNumber(String str) {
        if (str == null
                || "null".equals(str)
                || "".equals(str)) {
            return false;
        } else {
            float v;
            try {
                v = Float.parseFloat(str);
            } catch (Exception e) {
                LogUtils.e("StringUtils->isPositive", e.getMessage()
                        .toString());
                return false;
            }
            return v > 0;
        }
    }

    /**
     * 判断是否为0
     *
     * @return true 为0
     */
    public static boolean isZero(String str) {
        if (str == null
                || "null".equals(str)
                || "".equals(str)) {
            return false;
        } else {
            float v;
            try {
                v = Float.parseFloat(str);
            } catch (Exception e) {
                LogUtils.e("StringUtils->isPositive", e.getMessage()
                        .toString());
                return false;
            }
            return v == 0;
        }
    }


    /**
     * 判断是否为负数
     *
     * @return true 为负数
     */
    public static boolean isNegativeNumber(String str) {
        if (str == null
                || "null".equals(str)
                || "".equals(str)) {
            return false;
        } else {
            float v;
            try {
                v = Float.parseFloat(str);
            } catch (Exception e) {
                LogUtils.e("StringUtils->isPositive", e.getMessage()
                        .toString());
                return false;
            }
            return v < 0;
        }
    }


    public static Bitmap BytesToBimap(String string) {
        // The string holds Base64 text of an encoded image; BitmapFactory returns null when the
        // bytes do not decode as one.
        byte[] imgBytes = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
    }


    /**
     * 去除list 中的重复数据
     */
    public static String removeRepeatString(List<String> list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        // HashSet.add returns false for a value it has already seen, so only first occurrences are
        // kept, in their original order.
        for (String s : list) {
            if (set.add(s)) {
                newList.add(s);
            }

        }
        // List.toString joins the items with ", " inside brackets, and the brackets are then
        // removed: ["a","b","a"] gives "a, b" and an empty list gives "".
        return newList.toString().replace("[", "").replace("]", "");
    }


}
