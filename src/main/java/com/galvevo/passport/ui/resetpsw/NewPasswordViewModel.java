/*
 * Resets the password with the phone, token and captcha received through setArgument. A secure
 * keyboard is attached to the password field when the view model is created and hidden on pause. A
 * reset click checks that the field is not empty, encrypts the password with RSA, sends the
 * request, and on success shows a toast and returns to login.
 */
package com.galvevo.passport.ui.resetpsw;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.prisavex.securitykeyboard.SecurityKeyboardManager;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.databinding.FragmentNewPasswordBinding;
import com.galvevo.passport.net.GomeClient;
import com.galvevo.passport.utils.RSA;
import com.jakewharton.rxbinding.view.RxView;

public class NewPasswordViewModel extends NavigationViewModel<LoginNavigator, FragmentNewPasswordBinding> {

    private String mPhoneNum;
    private String mToken;
    private String mCaptcha;

    private SecurityKeyboardManager mKeyboardManager;

    public NewPasswordViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mKeyboardManager = SecurityKeyboardManager.newInstance();
        // The keyboard is bound only to the password edit text, replacing the system keyboard for
        // that field.
        mKeyboardManager.initKeyboard(getContext(), null, getBinding().password.getPasswordEditText());

        RxView.clicks(getBinding().btnReset)
                .filter(t -> validatePassword())
                .subscribe(t -> resetPassword());
    }

    private void resetPassword() {
        GomeClient.getInstance()
                .resetPassword(mPhoneNum, getPassword(), mToken,mCaptcha)
                .compose(applySchedulers())
                .lift(new ApiErrorOperators<>(getContext()))
                .subscribe(t -> next());
    }

    private String getPassword() {
        // Validation checks the plain text, while the server receives only the RSA-encrypted form
        // built with the public key.
        return RSA.encryptByPublicKey(getBinding().password.getPassword(),getContext());
    }

    private void next() {
        ToastUtil.showToast(getContext(), "密码重置成功，请重新登录");
        getNavigator().showLoginPage(null);
    }

    private Boolean validatePassword() {
        if (TextUtils.isEmpty(getBinding().password.getPassword())) {
            ToastUtil.showToast(getContext(), "请输入密码");
            return false;
        }
        return true;
    }

    public void setArgument(Bundle bundle) {
        // Keys must match those the caller put into the intent extras, or the fields stay null.
        mPhoneNum = bundle.getString("phoneNum");
        mToken=bundle.getString("token");
        mCaptcha=bundle.getString("captcha");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding on pause keeps the secure keyboard from staying on screen after the user leaves
        // the page.
        mKeyboardManager.hideKeyboard();
    }
}
