/*
 * A form row to type into: a label on the left (attribute functionDes) and an EditText on the
 * right (hint from functionHint) whose text is set and read with setTextInfo/getTextInfo.
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;

/**
 * The label and the input share one horizontal row.
 */
public class FunctionEditText extends LinearLayout {

    private final TextView tvDes;
    private final EditText etInfo;

    public FunctionEditText(Context context) {
        this(context, null);
    }

    public FunctionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 15dp to pixels, so a density of 2.0 gives 30px.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        // The default padding is applied only when the layout gave no left and no top padding.
        // Only the sides get it, so the EditText keeps its own height.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) {
            setPadding(padding, 0, padding, 0);
        }
        tvDes = new TextView(context);
        tvDes.setTextColor(Color.DKGRAY);
        tvDes.setTextSize(15);
        // The label has a fixed width of 100dp so that stacked rows line up. The EditText gets
        // width 0 with weight 1 and takes all the remaining space.
        addView(tvDes, new LayoutParams((int) (100 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
        etInfo = new EditText(context);
        etInfo.setBackgroundColor(Color.TRANSPARENT);
        etInfo.setTextColor(Color.BLACK);
        etInfo.setTextSize(15);
        etInfo.setSingleLine(true);
        etInfo.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(etInfo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // A missing functionDes or functionHint attribute reads as null, which leaves the label
        // empty or the field without a hint. The TypedArray is recycled once both values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FunctionEditText);
        tvDes.setText(a.getString(R.styleable.FunctionEditText_functionDes));
        etInfo.setHint(a.getString(R.styleable.FunctionEditText_functionHint));
        a.recycle();
    }

    /**
     * Gives callers the EditText itself, for setting input type, listeners or focus.
     */
    public EditText getEditTextView() {
        return etInfo;
    }

    public void setTextInfo(String info) {
        etInfo.setText(info);
    }

    public String getTextInfo() {
        // Trimmed, so input made only of spaces reads as an empty string.
        return etInfo.getText().toString().trim();
    }
}
