/*
 * Handles password recovery for membership-card users from the card number and phone fields. A
 * confirm click runs two validations, then asks the server to reset the password. On success a
 * dialog tells the user the new password was sent by text, and its button returns to the login
 * page. A separate link opens the phone dialer on a fixed service number.
 */
package com.galvevo.passport.ui.resetpsw;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.utils.PhoneUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.core.widget.CommonDialog;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.databinding.ActivityForgetPasswordSaUserBinding;
import com.galvevo.passport.net.GomeClient;
import com.jakewharton.rxbinding.view.RxView;

public class ForgetPasswordSaUserViewModel extends NavigationViewModel<LoginNavigator, ActivityForgetPasswordSaUserBinding> {

    public ForgetPasswordSaUserViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //拨打电话
        getBinding().call.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            getContext().startActivity(intent);
        });

        // The filters run in order and stop at the first failure. An empty card field shows only
        // the card toast, and the phone is not checked until the card passes. The reset request
        // fires only when both pass.
        RxView.clicks(getBinding().btnConfirm)
                .filter(t -> validateCardNum())
                .filter(t -> validatePhoneNum())
                .subscribe(t -> resetPassword());
    }

    private boolean validatePhoneNum() {
        if (!PhoneUtil.isPhoneNumber(getPhoneNumber())) {
            ToastUtil.showToast(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }


    private boolean validateCardNum() {
        if (TextUtils.isEmpty(getCardNumber())) {
            ToastUtil.showToast(getContext(), "请输入门店会员卡号");
            return false;
        }
        return true;
    }

    private String getPhoneNumber() {
        // The phone view gives the number as one string. PhoneUtil.isPhoneNumber decides whether
        // it is acceptable.
        return getBinding().phoneView.getPhoneNumber();
    }

    private String getCardNumber() {
        // The raw field text is used. Only emptiness is checked, so the server judges the card
        // number's format.
        return getBinding().card.getEditText().getText().toString();
    }

    /**
     * Both fields are read again at send time, not taken from the validation step. Failed calls
     * are handled by ApiErrorOperators, and the dialog appears only on a successful emission.
     */
    private void resetPassword() {
        GomeClient.getInstance()
                .resetPasswordForSaUser(getCardNumber(), getPhoneNumber())
                .compose(applySchedulers())
                .lift(new ApiErrorOperators<>(getContext()))
                .subscribe(t -> showDialog());
    }

    private void showDialog() {
        CommonDialog
                .getInstance(getContext())
                .setContent("会员卡新密码已发送到您的{门店预留手机号}，请注意查收！")
                .setContentTextSize(17)
                .setContentGravity(CommonDialog.Gravity.CENTER)
                .setNote("新密码几分钟后生效，请稍后登录")
                .setNoteGravity(CommonDialog.Gravity.CENTER)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing null asks the navigator for the login page without any extra
                        // arguments.
                        getNavigator().showLoginPage(null);
                    }
                })
                .show();
    }
}
