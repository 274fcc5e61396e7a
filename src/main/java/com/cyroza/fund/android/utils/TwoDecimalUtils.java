/*
 * Money input: keeps at most two digits after the decimal point and a leading "0" before it.
 */
package com.cyroza.fund.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TwoDecimalUtils {

    /**
     * The fixes run in onTextChanged. Calling setText there re-enters this method, but the
     * re-entry sees text that is already fixed and sets nothing.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                String fixed = text;
                int dot = fixed.indexOf('.');
                // More than two decimals are cut, not rounded, so "12.345" becomes "12.34".
                if (dot >= 0 && fixed.length() - dot - 1 > 2) {
                    fixed = fixed.substring(0, dot + 3);
                }
                // A leading dot gets a zero, so ".5" becomes "0.5". Truncation comes first, so
                // ".123" ends as "0.12".
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // A leading zero followed by a digit is removed, so "05" becomes "5" and "00"
                // becomes "0". "0.5" is left as is.
                if (fixed.startsWith("0") && fixed.length() > 1 && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    // The caret is placed at the end of the corrected text.
                    editText.setSelection(fixed.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
