/*
 * Labelled phone number field: init() sets numeric input, caps the text at 13 characters and
 * attaches the phone watcher from TextWatcherUtil. getPhoneNumber() strips spaces before PhoneUtil
 * checks the number.
 */
package com.galvevo.passport.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galvevo.core.utils.PhoneUtil;
import com.galvevo.core.utils.TextWatcherUtil;
import com.galvevo.core.widget.LableView;
import com.galvevo.passport.R;

/**
 * 手机号view
 */

public class PhoneView extends LableView {

    public PhoneView(Context context) {
        this(context, null, 0);
    }

    public PhoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);
        // Number class only, so the keyboard offers digits.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(13);
        TextWatcherUtil.initPhoneNumberTextWatcher(mEditText);
    }

    @Override
    protected void initStubView() {
        super.initStubView();
        setEditText((EditText) mStubView.findViewById(R.id.phone));
    }

    public String getPhoneNumber() {
        return mEditText.getText().toString().replaceAll(" ", "");
    }

    /**
     * 设置phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        mEditText.setText(phoneNumber);
        mEditText.setSelection(mEditText.length());
    }


    public EditText getPhoneEditText() {
        return mEditText;
    }

    public Boolean isPhoneNumber() {
        // Validates the space-free string and returns a boxed Boolean, not a primitive.
        return PhoneUtil.isPhoneNumber(getPhoneNumber());
    }

    @Override
    protected int getRightViewResource() {
        return R.layout.view_phone;
    }
}
