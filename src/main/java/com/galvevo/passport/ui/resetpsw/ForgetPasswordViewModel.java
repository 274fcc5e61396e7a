/*
 * Drives the forgot-password form: phone number, image captcha, SMS code, then hand-off to the
 * new-password page. The image captcha is loaded on every resume and kept in mCaptchaBean. Its
 * token and the typed graphic code are needed to request an SMS, and that SMS request stores a
 * message token in mRequestToken. Confirm checks the SMS code on the server with that token and
 * then navigates on with phone, code and token. The calls must therefore happen in order: captcha
 * loaded, SMS sent, confirm.
 */
package com.galvevo.passport.ui.resetpsw;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.rx.ApiErrorOperators2;
import com.galvevo.core.rx.LoadingTransformer;
import com.galvevo.core.utils.BytesUtil;
import com.galvevo.core.utils.PhoneUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.bean.CaptchaBean;
import com.galvevo.passport.databinding.FragmentForgetPasswordBinding;
import com.galvevo.passport.net.GomeClient;
import com.jakewharton.rxbinding.view.RxView;

/**
 * 忘记密码
 */
public class ForgetPasswordViewModel extends NavigationViewModel<LoginNavigator, FragmentForgetPasswordBinding> {
    /**
     * Last captcha from the server, replaced on each refresh. getSms stays silent until it is
     * non-null, and it supplies the captcha token sent with the SMS request.
     */
    private CaptchaBean mCaptchaBean;

    //短信验证 token
    private String mRequestToken;

    public ForgetPasswordViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        //刷新图形验证码
        RxView.clicks(getBinding().graphicCodeView.getGraphicCodeImageView())
                .compose(bindToLifecycle())
                .subscribe(v -> refreshCaptcha());

        //获取短信
        RxView
                .clicks(getBinding().verificationCodeView.getCountDownTextView())
                .compose(bindToLifecycle())
                .filter(t -> validatePhoneNum())
                .filter(t -> validateGraphicCode())
                .subscribe(v -> getSms());

        //会员卡用户找回密码
        RxView.clicks(getBinding().forgetPswForSaUser).subscribe(t -> getNavigator().showForgetPswForSaUser());

        // The checks run in order: valid phone, non-empty graphic code, non-empty SMS code, then
        // an SMS must have been sent. Each failure shows one toast and stops the chain, and only a
        // click that passes all four reaches the server.
        RxView.clicks(getBinding().btnConfirm)
                .filter(t -> validatePhoneNum())
                .filter(t -> validateGraphicCode())
                .filter(t -> validateCode())
                .filter(t -> isGetSmsCode())
                .subscribe(v -> checkSmsCode());

        // Leaving the phone field runs a server check on whatever was typed, even if it is not a
        // valid number.
        getBinding().phoneView.getPhoneEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkPhoneNumber();
            }
        });
    }

    //校验手机号
    private void checkPhoneNumber() {
        GomeClient.getInstance()
                .checkMobile(getPhoneNumber(), null)
                .compose(applySchedulers())
                // 加载圈
                .compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators2<>(getContext()))
                .subscribe(response -> {
                    // Only a response code of exactly "200" shows the "phone number does not
                    // exist" toast. Every other code is left to ApiErrorOperators2 or ignored.
                    if ("200".equals(response.getCode())) {
                        ToastUtil.showToast(getContext(), "手机号不存在");
                    }
                });
    }

    private void checkSmsCode() {
        GomeClient.getInstance()
                .checkSmsForgetPassword(getPhoneNumber(), getToken(), getVerificationCode())
                .compose(applySchedulers())
                .lift(new ApiErrorOperators<>(getContext()))
                .subscribe(t -> next());
    }

    private boolean isGetSmsCode() {
        // mRequestToken is set only after a successful SMS request. Until then confirm is blocked
        // with the "code not requested" toast.
        if (TextUtils.isEmpty(mRequestToken)) {
            ToastUtil.showToast(getContext(), "未获取验证码");
            return false;
        }
        return true;
    }

    private String getVerificationCode() {
        return getBinding().verificationCodeView.getVerificationCode();
    }

    private void next() {
        // The SMS code is read from the field again here, so it is the value the server just
        // accepted.
        getNavigator().showNewPasswordPage(getPhoneNumber(), getVerificationCode(), getToken());
    }

    private String getPhoneNumber() {
        return getBinding().phoneView.getPhoneNumber();
    }

    private Boolean validateCode() {
        if (TextUtils.isEmpty(getVerificationCode())) {
            ToastUtil.showToast(getContext(), "请输入验证码");
            return false;
        }

        return true;
    }

    private boolean validateGraphicCode() {
        if (TextUtils.isEmpty(getBinding().graphicCodeView.getGraphicCode())) {
            ToastUtil.showToast(getContext(), "请输入图形码");
            return false;
        }

        return true;
    }

    private boolean validatePhoneNum() {
        if (!PhoneUtil.isPhoneNumber(getPhoneNumber())) {
            ToastUtil.showToast(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }


    private void getSms() {
        // With no captcha loaded yet, the click does nothing: there is no toast and no countdown.
        if (mCaptchaBean == null) {
            return;
        }

        // The three side effects run in sequence, and only after a successful response. The
        // sent-info text appears, the countdown starts, and the SMS token is stored for
        // isGetSmsCode and checkSmsCode. A failed request leaves the previous token in place.
        GomeClient.getInstance()
                .sendSmsForgetPassword(getPhoneNumber(), mCaptchaBean.getToken(), getBinding().graphicCodeView.getGraphicCode())
                .compose(applySchedulers())
                .lift(new ApiErrorOperators<>(getContext()))
                .doOnNext(bean -> showSmsSendInfo())
                .doOnNext(bean -> startCountDown())
                .doOnNext(bean -> mRequestToken = bean.getSmsMessageToken())
                .subscribe();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The countdown text view is also the send button, so starting it ties the resend timing
        // to the view's own countdown.
        getBinding().verificationCodeView.getCountDownTextView().start();
    }

    private String getToken() {
        return mRequestToken;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh captcha is requested every time the page resumes, including its first display.
        // Any captcha the user already typed is therefore replaced after returning from another
        // screen.
        refreshCaptcha();
    }

    private void refreshCaptcha() {
        GomeClient.getInstance()
                .getImageCaptcha()
                .compose(applySchedulers())
                .lift(new ApiErrorOperators<>(getContext()))
                .doOnNext(mCaptchaBean -> this.mCaptchaBean = mCaptchaBean)
                .subscribe(this::inflateCaptcha);
    }

    private void inflateCaptcha(CaptchaBean bean) {
        // The captcha is carried as bytes, and BytesUtil turns them into the bitmap shown in the
        // clickable image view.
        Bitmap bitmap = BytesUtil.bytesToBimap(bean.getCaptcha());
        getBinding().graphicCodeView.getGraphicCodeImageView().setImageBitmap(bitmap);
    }

    private void showSmsSendInfo() {
        // PhoneUtil.mask hides part of the number before it is shown in the confirmation text.
        getBinding().tvSmsSendInfo.setText("短信验证码已发送至您的手机 " + PhoneUtil.mask(getPhoneNumber()));
        getBinding().tvSmsSendInfo.setVisibility(View.VISIBLE);
    }
}
