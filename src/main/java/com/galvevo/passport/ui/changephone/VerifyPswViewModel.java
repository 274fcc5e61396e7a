/*
 * Runs the password page. A secure keyboard is attached to the password field, and the button is
 * enabled only while that field is non-empty. A tap sends the password, RSA-encrypted with a
 * public key, for checking. Success picks the next page from GlobalParam.sVerifyType and from
 * whether the shared check bean reports a bound card.
 */
package com.galvevo.passport.ui.changephone;

import android.content.Context;
import android.text.TextUtils;

import com.github.prisavex.securitykeyboard.SecurityKeyboardManager;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.rx.LoadingTransformer;
import com.galvevo.core.user.UserProvider;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckPasswordBinding;
import com.galvevo.passport.net.GomeClient;
import com.galvevo.passport.utils.RSA;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

public class VerifyPswViewModel extends StepViewModel<ChangePhoneNumNavigator, ActivityChangePhoneNumCheckPasswordBinding> {

    private SecurityKeyboardManager mKeyboardManager;

    public VerifyPswViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The keyboard manager is created here and hidden in onPause, so onCreate must run before
        // the first pause.
        mKeyboardManager = SecurityKeyboardManager.newInstance();
        mKeyboardManager.initKeyboard(getContext(),
                null,
                getBinding().passwordView.getPasswordEditText());
        RxView.clicks(getBinding().button)
                .subscribe(aVoid -> verifyPassword()
                );
        // startWith("") disables the button until the first character is typed.
        RxTextView.textChanges(getBinding().passwordView.getPasswordEditText())
                .startWith("")
                .subscribe(cs -> getBinding().button.setEnabled(!TextUtils.isEmpty(cs)));
    }

    @Override
    int getNextPageStep() {
        // An identity check without a bound card pushes mStep + 2, matching next, which skips the
        // verifyID page in that case; e.g. mStep 2 pushes 4, and every other case pushes 3.
        if (GlobalParam.sVerifyType == GlobalParam.VerifyType.identity
                && !GlobalParam.sCheckBean.isBindCard()) {
            return mStep + 2;
        }
        return mStep + 1;
    }

    public void next() {
        // The mobile type always goes to the new-phone page; the identity type goes to verifyID
        // only when a card is bound.
        if (GlobalParam.sVerifyType == GlobalParam.VerifyType.mobile) {
            getNavigator().newPhoneNum();
        } else {
            //已经绑卡
            if (GlobalParam.sCheckBean.isBindCard()) {
                getNavigator().verifyID();
            } else {
                getNavigator().newPhoneNum();
            }
        }
    }

    private String getPassword() {
        return RSA.encryptByPublicKey(getBinding().passwordView.getPassword(), getContext());
    }

    private void verifyPassword() {
        // Sends the encrypted password with the user's passport user-centre id and mStep as the
        // step string, and success calls next.
        GomeClient.getInstance()
                .verifyPswOfModifyMobile(
                        GlobalParam.sCheckBean.getUserId(),
                        GlobalParam.sCheckBean.getUuid(),
                        GlobalParam.sCheckBean.getAccessToken(),
                        getPassword(),
                        UserProvider.getInstance().getUser().getPassportUserCenterId(),
                        mStep + "",
                        GlobalParam.sVerifyType.toString())
                .compose(applySchedulers())
                .compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators<>(getContext()))
                .subscribe(aBoolean -> next());
    }

    private String getStep() {
        if (GlobalParam.sVerifyType == GlobalParam.VerifyType.identity) {
            return "1";
        } else {
            return "3";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mKeyboardManager.hideKeyboard();
    }
}
