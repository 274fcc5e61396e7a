/*
 * Colors red the text between the first "额" and the first "元": for "金额100元" the span runs from
 * index 2 to 5 and covers "100". Both characters must be present, with "额" first.
 */
package com.cyroza.fund.android.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtils {

    /**
     * 将“额”与“元”之间的金额文字标红
     */
    public static SpannableString getSpannableString(Context context, String str) {
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(Color.RED), str.indexOf("额") + 1, str.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


}
