/*
 * Runs the old-phone page. It sends an SMS to the account's current mobile half a second after
 * opening and again on each countdown tap. The button is enabled only while a code is typed, and a
 * tap checks that code. sendSms saves the returned request token in GlobalParam.sCheckBean, which
 * verifyOldPhone sends back, and success moves on to the navigator's verifySelect page.
 */
package com.galvevo.passport.ui.changephone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.rx.LoadingTransformer;
import com.galvevo.core.user.UserProvider;
import com.galvevo.core.utils.PhoneUtil;
import com.galvevo.passport.bean.ModifyMobileCheckBean;
import com.galvevo.passport.databinding.ActivityChangePhoneNumCheckOldPhoneBinding;
import com.galvevo.passport.net.GomeClient;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

public class VerifyOldPhoneViewModel extends StepViewModel<ChangePhoneNumNavigator, ActivityChangePhoneNumCheckOldPhoneBinding> {

    private ModifyMobileCheckBean mSmsResultBean;

    public VerifyOldPhoneViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RxView.clicks(getBinding().button)
                .subscribe(o -> verifyOldPhone());
        // startWith("") applies the empty state at once, so the button starts disabled until the
        // first character is typed.
        RxTextView.textChanges(getBinding().verificationCodeView.getEditText())
                .startWith("")
                .subscribe(cs -> getBinding().button.setEnabled(!TextUtils.isEmpty(cs)));
        RxView.clicks(getBinding().verificationCodeView.getCountDownTextView())
                .subscribe(o -> sendSms());

        // substring(7) keeps the mobile from index 7 on, so an 11-digit number yields its last
        // four digits.
        getBinding().textView4.setText("请输入手机尾号" + UserProvider.getInstance().getUser().getMobile().substring(7) + "接收到的短信验证码");

        //刚进来延迟发一次短信
        getBinding().getRoot().postDelayed(this::sendSms, 500);
    }

    @Override
    int getNextPageStep() {
        // Pushes mStep + 2, so the next page's step skips one number, e.g. 1 becomes 3. This
        // page's own requests use mStep and mStep + 1.
        return mStep + 2;
    }

    private void sendSms() {
        // The step string is mStep. The doOnNext steps run in order: show the masked number, keep
        // the result, restart the countdown, then store the request token that verifyOldPhone
        // needs.
        GomeClient.getInstance()
                    .sendSmsOfModifyMobile(
                        GlobalParam.sCheckBean.getUserId(),
                        GlobalParam.sCheckBean.getUuid(),
                        GlobalParam.sCheckBean.getAccessToken(),
                        mStep + "",
                        GlobalParam.sVerifyType.toString())
                    .compose(applySchedulers())
                    .compose(new LoadingTransformer<>(getContext()))
                    .lift(new ApiErrorOperators<>(getContext()))
                    .doOnNext(bean -> {
                        showSmsSendInfo();
                    })
                    .doOnNext(mSmsResultBean -> this.mSmsResultBean = mSmsResultBean)
                    .doOnNext(bean -> {
                        getBinding().verificationCodeView.getCountDownTextView().start();
                    })
                    .doOnNext(mSmsResultBean -> GlobalParam.sCheckBean.setRequestToken(mSmsResultBean.getRequestToken()))
                    .subscribe();
    }

    private void verifyOldPhone() {
        // Sends the typed code with the stored request token and step mStep + 1. The integers add
        // first, so mStep 1 gives "2". On success the countdown restarts before next navigates.
        GomeClient.getInstance()
                .checkSmsOfModifyMobile(
                        GlobalParam.sCheckBean.getUserId(),
                        GlobalParam.sCheckBean.getUuid(),
                        GlobalParam.sCheckBean.getAccessToken(),
                        getVerificationCode(),
                        GlobalParam.sCheckBean.getRequestToken(),
                        mStep + 1 + "",
                        GlobalParam.sVerifyType.toString())
                .compose(applySchedulers())
                .compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators<>(getContext()))
                .doOnNext(bean -> getBinding().verificationCodeView.getCountDownTextView().start())
                .subscribe(bean -> next());
    }

    private String getVerificationCode() {
        return getBinding().verificationCodeView.getVerificationCode();
    }

    private void showSmsSendInfo() {
        getBinding().smsSendInfo.setText("短信验证码已发送至您的手机 " + PhoneUtil.mask(UserProvider.getInstance().getUser().getMobile()));
        getBinding().smsSendInfo.setVisibility(View.VISIBLE);
    }

    private void next() {
        getNavigator().verifySelect();
    }
}
