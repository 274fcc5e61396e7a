/*
 * Marks the {…} parts of a text: setTextSizeAndColor (inherited from the app's SpannableUtil)
 * restyles a TextView in place, formatText returns the styled text with the braces removed.
 */
package com.galvevo.core.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableUtil extends com.cyroza.fund.android.utils.SpannableUtil {

    /**
     * textSize 0 keeps the size; a non-empty color colours each braced part.
     */
    public static CharSequence formatText(CharSequence text, int textSize, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start;
        while ((start = TextUtils.indexOf(builder, '{')) >= 0) {
            int end = TextUtils.indexOf(builder, '}', start);
            if (end < 0) {
                break;
            }
            builder.delete(end, end + 1);
            builder.delete(start, start + 1);
            end--;
            if (!TextUtils.isEmpty(color)) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (textSize != 0) {
                builder.setSpan(new AbsoluteSizeSpan(textSize, true), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
