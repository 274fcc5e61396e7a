/*
 * Groups a phone number as it is typed: "138 1234 5678".
 */
package com.galvevo.core.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherUtil {
    public static void initPhoneNumberTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only spaces are stripped, so the text is regrouped from scratch on each change;
                // spaces go before indices 3 and 7, turning "13812345678" into "138 1234 5678",
                // and characters past the eleventh get no more spaces.
                String digits = s.toString().replaceAll(" ", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                // Replacing only when the text differs ends the cycle, and detaching the watcher
                // during replace keeps the edit from re-entering afterTextChanged.
                if (!formatted.toString().equals(s.toString())) {
                    editText.removeTextChangedListener(this);
                    s.replace(0, s.length(), formatted);
                    editText.addTextChangedListener(this);
                }
            }
        });
    }
}
