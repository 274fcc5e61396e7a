/*
 * Formatting helpers for labels: spacing and unspacing card numbers, a placeholder for empty text,
 * orange highlight spans and risk-level styling. The two risk helpers map the same level codes,
 * one to a background drawable and one to a text color, so a level's background and text always
 * agree.
 */
package com.cyroza.fund.android.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.cyroza.fund.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本编辑集合
 */
public class TextViewUtils {

    /**
     * 4位银行卡号之间增加空格
     *
     * @param cardNo
     * @return 返回4位银行卡号之间带有空格的String类型
     */
    public static String addSpace4(String cardNo) {
        String newCardNo = "";
        // A space follows every four-character group, the last group included. "1234567890"
        // becomes "1234 5678 90 " and an empty string stays "".
        for (int i = 0; i < cardNo.length(); i = i + 4) {
            int end = i + 4;
            if (end >= cardNo.length()) {
                end = cardNo.length();
            }
            newCardNo += cardNo.substring(i, end);
            newCardNo += " ";
        }
        return newCardNo;
    }

    /**
     * 去除输入内容中的空格
     */
    public static String removeSpace(String str) {
        // Only the plain space character is removed; tabs and other whitespace stay.
        return str.replaceAll(" ", "");
    }

    /**
     * 判断是否为"",return "--"
     */
    public static String formatNoStringShow(String str) {
        // Only the exact empty string becomes "--". Whitespace-only text comes back unchanged, and
        // str must not be null.
        if (str.equals("")) {
            return "--";
        }
        return str;
    }

    public static SpannableString initHighLight(String key, String content) {
        SpannableString spannableString = new SpannableString(content);
        Pattern p = null;
        //这里做的是多字符正则匹配
        for (int i = 0; i < key.length(); i++) {
            p = Pattern.compile(Pattern.quote(String.valueOf(key.charAt(i))));
            Matcher m = p.matcher(spannableString);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6045")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static SpannableString ininHightLightStr(int hightlightStart, int hightlightEnd, String content) {
        SpannableString spannableString = new SpannableString(content);
        // Offsets are char indexes into content: the start is inclusive and the end exclusive.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6045")), hightlightStart, hightlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    /**
     * 设置风险等级背景
     *
     * @param riskLevel 风险等级
     * @param activity  环境
     * @return 返回drawable
     */
    public static Drawable getRiskDrawable(String riskLevel,Context activity) {
        // Code "0" is low risk, "1" and "2" are medium, and "3" and "4" are high. Any other code
        // falls back to the low-risk style, and riskLevel must not be null.
        if (riskLevel.equals("0")) {
            return ContextCompat.getDrawable(activity, R.drawable.shape_low_risk_rectangle_white_bg);
        } else if (riskLevel.equals("1") || riskLevel.equals("2")) {
            return ContextCompat.getDrawable(activity, R.drawable.shape_medium_risk_rectangle_white_bg);
        } else if (riskLevel.equals("3") || riskLevel.equals("4")) {
            return ContextCompat.getDrawable(activity, R.drawable.shape_high_risk_rectangle_white_bg);
        } else {
            return ContextCompat.getDrawable(activity, R.drawable.shape_low_risk_rectangle_white_bg);
        }
    }


    /**
     * 设置风险等级颜色
     *
     * @param riskLevel 风险等级
     * @param activity  环境
     * @return 返回int
     */
    public static int getRiskTextColor(String riskLevel,Context activity) {
        // Uses the same code-to-level mapping as getRiskDrawable, so the text color matches the
        // background.
        if (riskLevel.equals("0")) {
            return ContextCompat.getColor(activity, R.color.fund_difengxian);
        } else if (riskLevel.equals("1") || riskLevel.equals("2")) {
            return ContextCompat.getColor(activity, R.color.fund_zhongfengxian);
        } else if (riskLevel.equals("3") || riskLevel.equals("4")) {
            return ContextCompat.getColor(activity, R.color.fund_gaofengxian);
        } else {
            return ContextCompat.getColor(activity, R.color.fund_difengxian);
        }
    }

}
