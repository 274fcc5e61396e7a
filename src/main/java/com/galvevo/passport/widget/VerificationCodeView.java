/*
 * SMS code field: view_verification_code pairs an edit text with a CountDownTextView. The class
 * exposes the count-down view so callers can start or cancel its timer, and returns the typed code
 * without spaces.
 */
package com.galvevo.passport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galvevo.core.widget.LableView;
import com.galvevo.passport.R;

/**
 * 短信验证码view
 */
public class VerificationCodeView extends LableView {
    private CountDownTextView mCountDownTextView;

    public VerificationCodeView(Context context) {
        this(context, null, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getRightViewResource() {
        return R.layout.view_verification_code;
    }

    @Override
    protected void initStubView() {
        super.initStubView();

        setEditText((EditText) mStubView.findViewById(R.id.et_verification_code));
        // The cast requires v_count_down in the layout to be a CountDownTextView; it stays null
        // until initStubView() runs.
        mCountDownTextView = (CountDownTextView) mStubView.findViewById(R.id.v_count_down);
    }

    public String getVerificationCode() {
        // Every space character is dropped, so "12 34" gives "1234".
        return mEditText.getText().toString().replaceAll(" ", "");
    }

    public CountDownTextView getCountDownTextView() {
        return mCountDownTextView;
    }

    public EditText getVerificationCodeEditText() {
        return mEditText;
    }
}
