/*
 * Input watchers of the account forms: names keep Chinese characters (and the middle dot of
 * transliterated names) only; bank card numbers are grouped in fours.
 */
package com.cyroza.fund.android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class FundTextWatcherUtil {

    /**
     * Attaches the name filter and returns the same watcher, so the caller can remove it later.
     */
    public static TextWatcher initChinestTextWatcher(final EditText editText) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Drops every character outside U+4E00 to U+9FA5 and the middle dot. Digits, Latin
                // letters and spaces are all removed.
                String fixed = text.replaceAll("[^\\u4e00-\\u9fa5·]", "");
                // The text is rewritten only when something was dropped. If a change produced
                // identical text, each setText would trigger this method again with no end.
                if (!fixed.equals(text)) {
                    // The watcher is detached while setText runs, so the rewrite does not re-enter
                    // this method. It is attached again right after.
                    editText.removeTextChangedListener(this);
                    editText.setText(fixed);
                    // The caret always goes to the end, even when the removed character was in the
                    // middle.
                    editText.setSelection(fixed.length());
                    editText.addTextChangedListener(this);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        return watcher;
    }

    public static TextWatcher initBankCardTextWatcher(final EditText editText) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Non-digits are stripped before grouping, so a pasted "6222-0201" is grouped from
                // 62220201. The trim drops any space left at either end.
                String fixed = TextViewUtils.addSpace4(text.replaceAll("\\D", "")).trim();
                // Once the text is already grouped, fixed equals text and nothing is set, which
                // ends the cycle started by setText.
                if (!fixed.equals(text)) {
                    // This is detached for the same reason as the name watcher: setText would
                    // otherwise call back into this method.
                    editText.removeTextChangedListener(this);
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                    editText.addTextChangedListener(this);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        return watcher;
    }
}
