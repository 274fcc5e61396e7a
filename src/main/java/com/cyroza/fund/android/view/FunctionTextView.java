/*
 * A form row: a label on the left (setTextDes, attribute functionDes) and its value on the right
 * (setTextInfo/getTextInfo, attribute functionInfo).
 */
package com.cyroza.fund.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;

/**
 * Read-only counterpart of FunctionEditText: both sides are plain TextViews.
 */
public class FunctionTextView extends LinearLayout {

    private final TextView tvDes;
    private final TextView tvInfo;

    public FunctionTextView(Context context) {
        this(context, null);
    }

    public FunctionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp in pixels, used as the default padding.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) {
            // Unlike FunctionEditText, the default padding covers all four sides. It still applies
            // only when no left or top padding was given.
            setPadding(padding, padding, padding, padding);
        }
        tvDes = new TextView(context);
        tvDes.setTextColor(Color.DKGRAY);
        tvDes.setTextSize(15);
        // The label has a fixed width of 100dp. The value takes the rest of the row through weight
        // 1 and is right-aligned.
        addView(tvDes, new LayoutParams((int) (100 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
        tvInfo = new TextView(context);
        tvInfo.setTextColor(Color.BLACK);
        tvInfo.setTextSize(15);
        tvInfo.setGravity(Gravity.END);
        addView(tvInfo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // A missing attribute leaves the label or the value empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FunctionTextView);
        tvDes.setText(a.getString(R.styleable.FunctionTextView_functionDes));
        tvInfo.setText(a.getString(R.styleable.FunctionTextView_functionInfo));
        a.recycle();
    }

    public void setTextDes(String des) {
        tvDes.setText(des);
    }

    public void setTextInfo(String info) {
        tvInfo.setText(info);
    }

    public String getTextInfo() {
        // Returned untrimmed, exactly as shown.
        return tvInfo.getText().toString();
    }
}
