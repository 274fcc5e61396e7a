/*
 * Checks the user's current password before a change. Each tap on button2 passes through
 * validateInput. A non-empty entry is RSA-encrypted and sent with the stored phone number. On
 * success, the navigator opens the new-password page with the encrypted value. A secure keyboard
 * is attached to the password field in onCreate and hidden again in onPause.
 */
package com.galvevo.passport.ui.changepsw;

import android.content.Context;
import android.text.TextUtils;

import com.github.prisavex.securitykeyboard.SecurityKeyboardManager;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.utils.PreferenceUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.databinding.ActivityChangePswBinding;
import com.galvevo.passport.net.GomeClient;
import com.galvevo.passport.utils.RSA;
import com.jakewharton.rxbinding.view.RxView;

public class ChangePswViewModel extends NavigationViewModel<LoginNavigator, ActivityChangePswBinding> {
    public ChangePswViewModel(Context context) {
        super(context);
    }

    /**
     * Created in onCreate, so onPause depends on onCreate having run first.
     */
    private SecurityKeyboardManager mKeyboardManager;

    @Override
    public void onCreate() {
        super.onCreate();

        mKeyboardManager = SecurityKeyboardManager.newInstance();
        mKeyboardManager.initKeyboard(getContext(), null, getBinding().view2.getPasswordEditText());

        // filter runs before doOnNext, so an empty field only shows a toast and no request is
        // sent.
        RxView.clicks(getBinding().button2)
              .filter(v -> validateInput())
              .doOnNext(v -> next())
              .subscribe();
    }

    private void next() {
        // Read from secure preferences; if no phoneNum has been stored, null is passed to the
        // request.
        String phoneNum = PreferenceUtil.getSecurePreference().getString("phoneNum", null);

        GomeClient.getInstance()
                  .checkOldPassword(phoneNum, getPassword())
                  .compose(applySchedulers())
                  .lift(new ApiErrorOperators<>(getContext()))
                  .subscribe(o -> getNavigator().showSetNewPasswordPage(getPassword()));
    }

    private Boolean validateInput() {
        if (TextUtils.isEmpty(getBinding().view2.getPassword())) {
            ToastUtil.showToast(getContext(), "请输入原始密码");
            return false;
        } else {
            return true;
        }
    }

    public String getPassword() {
        // Encrypts the current field text on every call, so each caller gets a freshly computed
        // value.
        return RSA.encryptByPublicKey(getBinding().view2.getPassword(), getContext());
    }

    @Override
    public void onPause() {
        super.onPause();

        mKeyboardManager.hideKeyboard();
    }
}
