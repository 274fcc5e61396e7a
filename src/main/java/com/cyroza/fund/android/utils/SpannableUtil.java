/*
 * Restyles part of a TextView's text in place. setTextSizeAndColor strips paired markers from the
 * current text and gives the text between each pair a color span, a size span or both.
 * setPartTextColor colors one given substring.
 */
package com.cyroza.fund.android.utils;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpannableUtil {
    public static void setTextSizeAndColor(TextView textView, @Nullable int textSize, @Nullable String color) {
        // Curly braces are the default markers, so "a{bc}d" is shown as "abcd" with "bc" styled.
        setTextSizeAndColor(textView, textSize, color, "{", "}");
    }
    public static void setTextSizeAndColor(TextView textView, @Nullable int textSize, @Nullable String color, String start, String end) {
        String str = textView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Text with no start marker is left exactly as it is, including any end markers.
        if (!str.contains(start)) {
            return;
        }
        List<Integer> starts = new ArrayList<>();
        List<Integer> ends = new ArrayList<>();
        while (str.contains(start)) {
            int first = str.indexOf(start);
            // The closing marker is found after the opening marker is removed, so it is already
            // in place. For "a{bc}d", first is 1 and last is 3, and in "abcd" the
            // span from 1 to 3 covers "bc". Later pairs are measured after the earlier markers are
            // gone, so their indexes already match the final text.
            str = str.substring(0, first) + str.substring(first + start.length());
            int last = str.indexOf(end);
            str = str.substring(0, last) + str.substring(last + end.length());
            starts.add(first);
            ends.add(last);
        }
        spannableStringBuilder.append(str);

        for (int i = 0; i < starts.size(); i++) {
            int first = starts.get(i);
            int last = ends.get(i);
            if(!TextUtils.isEmpty(color)) {
                ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
                spannableStringBuilder.setSpan(redForegroundColorSpan, first, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A size of 0 means the size is left alone; any other size is applied in dip because
            // the second argument is true.
            if(textSize != 0) {
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(textSize, true), first, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableStringBuilder);
    }

    public static void setPartTextColor(TextView textView, @Nullable String partText, @Nullable String str,@Nullable String color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // Only the first occurrence is colored. When partText is absent, the text is set with no
        // span.
        if(partText != null && str.contains(partText)) {
            int start = str.indexOf(partText);
            int end = start + partText.length();
            if(!TextUtils.isEmpty(color)) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
                spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableStringBuilder);
    }
}
