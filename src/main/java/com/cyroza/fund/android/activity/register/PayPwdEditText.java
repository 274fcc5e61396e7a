/*
 * A trade-password box: a row of cells, one per digit, over an invisible EditText that takes the
 * typing. Digits show as dots unless setShowPwd(true); when every cell is filled the
 * OnTextFinishListener gets the password.
 */
package com.cyroza.fund.android.activity.register;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * initStyle must be called before the box shows or takes input; until then it has no cells and no
 * input field.
 */
public class PayPwdEditText extends RelativeLayout {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private EditText editText;
    /**
     * Starts as an empty array rather than null, so showText and the length check work before
     * initStyle.
     */
    private TextView[] textViews = new TextView[0];
    private boolean showPwd;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the box: background drawable, number of digits, width (px) and colour resource of
     * the lines between cells, colour resource and size (sp) of the digits.
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColorRes, int pwdColorRes, int pwdTextSize) {
        // Clears earlier children so a repeat call rebuilds the box instead of stacking one on
        // another; the new EditText starts empty, so any typed digits are lost.
        removeAllViews();
        LinearLayout cells = new LinearLayout(getContext());
        cells.setBackgroundResource(bgResId);
        // One cell is made per digit, with a line only between neighbours: six digits give six
        // cells and five lines.
        textViews = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(pwdColorRes));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdTextSize);
            // Zero width with weight 1 makes the cells share equally whatever width the split
            // lines leave.
            cells.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            textViews[i] = tv;
            if (i < pwdLength - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(splitLineColorRes));
                cells.addView(line, new LinearLayout.LayoutParams((int) splitLineWidth, LayoutParams.MATCH_PARENT));
            }
        }
        editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and no cursor hide the real input; the cells drawn underneath are all
        // the user sees.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at pwdLength characters, so the full-length check below
        // can only be reached exactly when every cell is filled.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cells are redrawn before the listener runs, so the last digit appears before
                // onFinish. Deleting a digit and typing it again calls onFinish again.
                showText();
                if (s.length() == textViews.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The EditText is added last, so it lies over the cells and receives the taps and the
        // typing.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showText() {
        String text = getPwdText();
        for (int i = 0; i < textViews.length; i++) {
            // For a six-cell box holding "12" with showPwd false, the first two cells show ● and
            // the other four are empty; with showPwd true they show 1 and 2.
            textViews[i].setText(i >= text.length() ? "" : showPwd ? String.valueOf(text.charAt(i)) : "●");
        }
    }

    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        showText();
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public String getPwdText() {
        // Returns an empty string before initStyle has created the input field.
        return editText == null ? "" : editText.getText().toString();
    }
}
