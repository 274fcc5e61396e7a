/*
 * Keeps a button's enabled state and background color in step with whether an EditText holds any
 * non-blank text, updating on every text change.
 */
package com.cyroza.fund.android.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.cyroza.fund.android.R;

public class EditTextUtils {

    public static void edISEmpty(final EditText et, final Button bt) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = et.getText().toString().trim();
                // Text made only of spaces counts as empty because of trim; the button keeps its
                // earlier state until the first change arrives.
                if (s.toString().trim().length() > 0) {
                    if (!TextUtils.isEmpty(text) && text.length() > 0) {
                        bt.setEnabled(true);
                        bt.setBackgroundResource(R.color.red_2);
                    }
                } else {
                    bt.setEnabled(false);
                    bt.setBackgroundResource(R.color.red_4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
