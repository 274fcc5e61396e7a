/*
 * Submits a new password together with the old one received at construction. A non-empty entry
 * from the secure keyboard is RSA-encrypted and sent with the stored phone number. On success, the
 * user is told to sign in again, saved login data is cleared, every page is closed and the router
 * opens "/home". The keyboard is set up in onCreate and hidden in onPause.
 */
package com.galvevo.passport.ui.changepsw;

import android.content.Context;
import android.text.TextUtils;

import com.github.prisavex.securitykeyboard.SecurityKeyboardManager;
import com.galvevo.core.router.Router;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.utils.PreferenceUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.Passport;
import com.galvevo.passport.databinding.ActivitySetNewPasswordBinding;
import com.galvevo.passport.net.GomeClient;
import com.galvevo.passport.utils.RSA;
import com.jakewharton.rxbinding.view.RxView;

public class SetNewPasswordViewModel extends NavigationViewModel<LoginNavigator, ActivitySetNewPasswordBinding> {
    /**
     * Passed unchanged into modifyPassword; this class never encrypts it itself.
     */
    private final String mOldPassword;

    public SetNewPasswordViewModel(Context context, String oldPassword) {
        super(context);

        this.mOldPassword = oldPassword;
    }

    private SecurityKeyboardManager mKeyboardManager;

    @Override
    public void onCreate() {
        super.onCreate();

        mKeyboardManager = SecurityKeyboardManager.newInstance();
        mKeyboardManager.initKeyboard(getContext(), null, getBinding().view2.getPasswordEditText());

        RxView.clicks(getBinding().button2)
              .filter(v -> validateInput())
              .doOnNext(v -> next())
              .subscribe();
    }

    private void next() {
        // Null is sent if no phoneNum has been stored in secure preferences.
        String phoneNum = PreferenceUtil.getSecurePreference().getString("phoneNum", null);

        GomeClient.getInstance()
                  .modifyPassword(phoneNum, mOldPassword, getPassword())
                  .compose(applySchedulers())
                  .lift(new ApiErrorOperators<>(getContext()))
                  .doOnNext(o -> ToastUtil.showToast(getContext(), "修改成功，请重新登录"))
                  .doOnNext(o -> Passport.cleanLoginInfo())
                  .doOnNext(o -> getNavigator().closeAllPage())
                  .subscribe(o -> Router.getInstance(getContext()).url("/home").open());
    }

    private Boolean validateInput() {
        // Any non-empty text passes; no length or strength check is made here.
        if (TextUtils.isEmpty(getBinding().view2.getPassword())) {
            ToastUtil.showToast(getContext(), "请输入新密码");
            return false;
        } else {
            return true;
        }
    }

    public String getPassword() {
        return RSA.encryptByPublicKey(getBinding().view2.getPassword(), getContext());
    }

    @Override
    public void onPause() {
        super.onPause();

        mKeyboardManager.hideKeyboard();
    }
}
