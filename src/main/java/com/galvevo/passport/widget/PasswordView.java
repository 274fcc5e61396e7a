/*
 * Labelled password field: view_password supplies the edit text and an eye icon. Tapping the icon
 * flips between masked and plain text and swaps the icon. It also tells an optional callback which
 * way it went. mIsPasswordVisible is the only toggle state and decides the branch on each tap.
 * getPassword() strips spaces, and getPasswordEditText() assumes the layout's edit text is a
 * CustomEditText.
 */
package com.galvevo.passport.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.prisavex.securitykeyboard.CustomEditText;
import com.galvevo.core.widget.LableView;
import com.galvevo.passport.R;

/**
 * 密码View
 */
public class PasswordView extends LableView {

    /**
     * Starts false, so the first tap takes the show branch. This only matches the screen if the
     * field starts masked.
     */
    private boolean mIsPasswordVisible = false;
    /**
     * Optional; while null, toggling sends no notifications.
     */
    private PasswordVisibilityCallback mPasswordVisibilityCallback;

    //------------------------------------------------------------
    //
    //  Constructors
    //
    //------------------------------------------------------------

    public PasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PasswordView(Context context) {
        this(context, null, 0);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void initStubView() {
        super.initStubView();

        setEditText((EditText) mStubView.findViewById(R.id.edit_text));
        // Cast to ImageView on click, so the layout must declare iv_show_or_hide_psw as an
        // ImageView.
        View iconIv = mStubView.findViewById(R.id.iv_show_or_hide_psw);

        iconIv.setOnClickListener(view -> {
            showOrHidePassword((ImageView) iconIv);
        });
    }

    @Override
    protected int getRightViewResource() {
        return R.layout.view_password;
    }

    /**
     * 显示或者隐藏密码
     */
    private void showOrHidePassword(ImageView iconIv) {
        // First tap with the flag false: onShowPassword(), the show icon, plain text, then the
        // flag becomes true. The next tap runs the hide branch.
        if (mIsPasswordVisible) {
            if (mPasswordVisibilityCallback != null) {
                // The callback fires before the icon and transformation change.
                mPasswordVisibilityCallback.onHidePassword();
            }

            iconIv.setImageResource(R.mipmap.fund_icon_password_hide);
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            if (mPasswordVisibilityCallback != null) {
                mPasswordVisibilityCallback.onShowPassword();
            }

            iconIv.setImageResource(R.mipmap.fund_icon_password_show);
            // HideReturnsTransformationMethod shows the characters as typed and only hides
            // carriage returns, which is what unmasks the text.
            mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Flipped last, after the branch has acted on the old value.
        mIsPasswordVisible = !mIsPasswordVisible;
    }


    public boolean isPasswordValid() {
        return true;
    }

    //------------------------------------------------------------
    //
    //  Getters & Setters
    //
    //------------------------------------------------------------
    public void setPasswordVisibilityCallback(PasswordVisibilityCallback passwordVisibilityCallback) {
        mPasswordVisibilityCallback = passwordVisibilityCallback;
    }

    public String getPassword() {
        // Every space character is removed before the value is returned.
        return mEditText.getText().toString().replaceAll(" ", "");
    }

    public CustomEditText getPasswordEditText() {
        // Throws ClassCastException if the bound edit text is not a CustomEditText.
        return (CustomEditText) mEditText;
    }

    //------------------------------------------------------------
    //
    //  Interfaces
    //
    //------------------------------------------------------------
    public interface PasswordVisibilityCallback {
        void onShowPassword();

        void onHidePassword();
    }
}
