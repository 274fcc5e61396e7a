/*
 * Shows a profit value in a TextView, formatted by DecimalFormatUtils.keep2 and coloured by its
 * sign.
 */
package com.cyroza.fund.android.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

public class ProfitUtils {
    /**
     * 后台返回的收益数据处理，格式化数据，+、-处理，Label颜色变化
     * <p>
     * 0为红色
     * <p>
     * 正为红色+
     * <p>
     * 负为绿色
     *
     * @param tv     显示的TextView控件
     * @param profit 后台返回的收益数据
     */
    public static void setProfit(TextView tv, String profit) {
        // Null or empty input leaves the TextView's text and colour as they were.
        if (TextUtils.isEmpty(profit)) {
            return;
        }

        try {
            // Zero and positive values share one colour, but only positive ones get a '+'. "-0"
            // parses to -0.0, which equals 0, so it takes the zero branch. Non-numeric text throws
            // here, before any setText, so the view is not changed.
            if (Double.parseDouble(profit) == 0) {
                tv.setText(DecimalFormatUtils.keep2(profit));
                tv.setTextColor(Color.parseColor("#FF6045"));
            } else if (Double.parseDouble(profit) > 0) {
                tv.setText("+" + DecimalFormatUtils.keep2(profit));
                tv.setTextColor(Color.parseColor("#FF6045"));
            } else {
                tv.setText(DecimalFormatUtils.keep2(profit));
                tv.setTextColor(Color.parseColor("#3AB88E"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
