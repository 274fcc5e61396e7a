/*
 * First registration step: collects a phone number, an image captcha, an SMS code and an optional
 * inviter number, and opens the set-password page only after the server accepts the SMS code. A
 * captcha is fetched on every resume and on each tap of its image, and its token is kept for the
 * SMS request. A successful SMS request stores an SMS token, which checkSms later requires.
 * Leaving the phone field triggers an existence check that sets mIsRegistered, which blocks the
 * next step. The Next button chains phone and code validation, the inviter check, the SMS check
 * and navigation.
 */
package com.galvevo.passport.ui.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.galvevo.core.bean.UserBean;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.rx.ApiErrorOperators2;
import com.galvevo.core.rx.LoadingTransformer;
import com.galvevo.core.user.UserProvider;
import com.galvevo.core.utils.BytesUtil;
import com.galvevo.core.utils.PhoneUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.bean.CaptchaBean;
import com.galvevo.passport.databinding.PassportActivityRegisterBinding;
import com.galvevo.passport.net.GomeClient;
import com.galvevo.passport.ui.login.LoginActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class RegisterViewModel extends NavigationViewModel<LoginNavigator, PassportActivityRegisterBinding> {
    /**
     * Latest captcha from refreshCaptcha; it stays null until the first response arrives.
     */
    private CaptchaBean mCaptchaBean;
    /**
     * Set only by a successful SMS send; while it is empty or null, checkSms refuses to continue.
     */
    private String mSmsToken;
    /**
     * Defaults to false, so if the phone field never loses focus, no existence check runs and
     * checkSms proceeds.
     */
    private boolean mIsRegistered;

    public RegisterViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // The SMS button runs phone validation before image-code validation, so each click shows
        // at most one toast. The Next button runs validatePhoneNum, then validateCaptcha, before
        // checkInvitePhoneNum.
        super.onCreate();
        //点击图形验证码图片刷新图形验证码
        RxView.clicks(getBinding().graphicCodeView.getGraphicCodeImageView())
                .compose(bindToLifecycle())
                .doOnNext(aVoid -> tdgraphicCodeClick())
                .subscribe(aVoid -> refreshCaptcha());
        //前置条件检查
        // 获取验证码按钮点击校验
        RxView.clicks(getBinding().verificationCodeView.getCountDownTextView()).compose(bindToLifecycle())
                .filter(aVoid -> validatePhoneNum())
                .filter(aVoid -> validateGraphicCode())
                .doOnNext(aVoid -> tdVerificationCodeClick())
                .subscribe(aVoid -> sendSms());
        //下一步按钮点击校验
        RxView.clicks(getBinding().btnConfirm).filter(aVoid -> validatePhoneNum())
                .filter(aVoid -> validateCaptcha())
                .doOnNext(aVoid -> tdbtnConfirmClick())
                .subscribe(aVoid -> checkInvitePhoneNum());
        //TD统计-输入手机号码
        getBinding().phoneView.getPhoneEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (validatePhoneNum()) {
                    TCAgent.onEvent(getContext(), "280001", "输入手机号码");
                    // Only a valid number reaches this server check; an invalid one just shows the
                    // phone toast.
                    checkPhoneNumber();
                }
            }
        });
        //监听手机号码输入框，内容的改变
        RxTextView.textChanges(getBinding().phoneView.getPhoneEditText()).subscribe(charSequence -> {
            //如果手机号码修改了，其余项重新输入
            getBinding().graphicCodeView.getGraphicCodeEditText().setText("");
            // RxTextView.textChanges also emits the current text when subscribed, so both code
            // fields are cleared once at setup as well as on every keystroke.
            getBinding().verificationCodeView.getVerificationCodeEditText().setText("");
        });
        //图形验证码监听事件
        getBinding().graphicCodeView.getGraphicCodeEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (validateGraphicCode()) {
                    TCAgent.onEvent(getContext(), "280001", "输入图形码");
                }
            }
        });
        getBinding().verificationCodeView.getVerificationCodeEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Logged on every focus loss, without checking the field's content.
                TCAgent.onEvent(getContext(), "280001", "输入短信验证码");
            }
        });
        //点击跳转到登录页面按钮
        RxView.clicks(getBinding().loginNow).subscribe(v -> {
            jumpLogin();
        });
    }

    private void tdVerificationCodeClick() {
        TCAgent.onEvent(getContext(), "280001", "点击-获取验证码");
    }

    private void tdbtnConfirmClick() {
        TCAgent.onEvent(getContext(), "280002", "下一步");
    }

    private void tdgraphicCodeClick() {
        TCAgent.onEvent(getContext(), "280001", "点击-获取图形码");
    }

    /**
     * 检查手机号是否存在
     */
    private void checkPhoneNumber() {
        // Any response code other than "200" marks the number as registered and shows the toast,
        // while "200" clears the flag. A corrected number is therefore re-evaluated on the next
        // focus loss.
        GomeClient.getInstance().checkMobile(getPhoneNum(), null)
                .compose(applySchedulers()).compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators2<>(getContext()))
                .subscribe(response -> {
                    if (!"200".equals(response.getCode())) {
                        //已经注册了
                        mIsRegistered = true;
                        ToastUtil.showToast(getContext(), "该手机号已注册");
                    } else {
                        //没有被注册
                        mIsRegistered = false;
                    }
                });
    }

    /**
     * 验证邀请人手机号是否存在，存在则校验短信验证码，不存在则提示邀请人不存在
     */
    private void checkInvitePhoneNum() {
        //未填写邀请人，则直接校验短信验证码
        if (TextUtils.isEmpty(getInvitePhoneNum())) {
            checkSms();
        } else {//邀请人不是空的，判断邀请人是否存在
            // Here only a response code of "0" counts as the inviter existing; any other code
            // stops with a toast, and the SMS code is not checked.
            GomeClient.getInstance().checkMobile(getInvitePhoneNum(), null).compose(applySchedulers())
                    .compose(new LoadingTransformer<>(getContext()))
                    .lift(new ApiErrorOperators2<>(getContext()))
                    .subscribe(response -> {
                        if ("0".equals(response.getCode())) {
                            checkSms();
                        } else {
                            ToastUtil.showToast(getContext(), "邀请人不存在，请确认手机号是否正确");
                        }
                    });
        }
    }

    private String getInvitePhoneNum() {
        return getBinding().inviteCode.getPhoneNumber();
    }

    private boolean validatePhoneNum() {
        // The format rule lives in PhoneUtil.isPhoneNumber; callers use the result as a filter and
        // rely on the toast already shown.
        if (!PhoneUtil.isPhoneNumber(getPhoneNum())) {
            ToastUtil.showToast(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private String getPhoneNum() {
        return getBinding().phoneView.getPhoneNumber();
    }

    private Boolean validateCaptcha() {
        if (TextUtils.isEmpty(getBinding().graphicCodeView.getGraphicCode())) {
            ToastUtil.showToast(getContext(), "请输入图形码");
            return false;
        }
        if (TextUtils.isEmpty(getBinding().verificationCodeView.getVerificationCode())) {
            ToastUtil.showToast(getContext(), "请输入短信验证码");
            return false;
        }
        // Reached only when both fields are non-empty. These are the same events the focus
        // listeners send, so they can be logged twice.
        TCAgent.onEvent(getContext(), "280001", "输入图形码");
        TCAgent.onEvent(getContext(), "280001", "输入短信验证码");
        return true;
    }

    private boolean validateGraphicCode() {
        if (TextUtils.isEmpty(getBinding().graphicCodeView.getGraphicCode())) {
            ToastUtil.showToast(getContext(), "请输入图形码");
            return false;
        }
        return true;
    }

    private void sendSms() {
        // Without a captcha token there is nothing to send with, so the click is dropped with no
        // message.
        if (mCaptchaBean == null)
            return;
        UserBean user = UserProvider.getInstance().getUser();
        Map<String, String> map = new HashMap<>();
        if (user != null) {
            map.put("user_id", user.getPassportUserId());
        }
        // Sends the phone number, the captcha token and the typed image code. On success, after
        // error handling, the info text is shown, the countdown starts and the SMS token is
        // stored, in that order.
        GomeClient.getInstance().sendSmsRegister(getPhoneNum(), mCaptchaBean.getToken(),
                getBinding().graphicCodeView.getGraphicCode())
                .compose(applySchedulers())
                .compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators<>(getContext()))
                .doOnNext(sendSmsBean -> showSmsSendInfo())
                .doOnNext(sendSmsBean -> startCountDown())
                .doOnNext(sendSmsBean -> mSmsToken = sendSmsBean.getSmsMessageToken())
                .subscribe();
    }

    private void checkSms() {
        // The registered flag is checked before the token, so an already registered number is
        // reported even if no SMS was requested.
        if (mIsRegistered) {
            ToastUtil.showToast(getContext(), "该手机号已注册");
            return;
        }
        if (TextUtils.isEmpty(mSmsToken)) {
            ToastUtil.showToast(getContext(), "请先获取短信验证码");
            return;
        }
        // Any item that passes error handling moves on to next; the response content itself is not
        // inspected.
        GomeClient.getInstance().checkSmsRegister(getPhoneNum(),
                getBinding().verificationCodeView.getVerificationCode(),
                mSmsToken).compose(applySchedulers())
                .compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators<>(getContext()))
                .subscribe(o -> next());
    }

    private void next() {
        // The phone number, SMS code and inviter are read from the fields at this moment and
        // passed with the stored SMS token.
        getNavigator().showRegisterSetPasswordPage(getPhoneNum(),
                getBinding().verificationCodeView.getVerificationCode(),
                mSmsToken, getInvitePhoneNum());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new captcha on every resume replaces mCaptchaBean, so an image code typed before
        // leaving the screen no longer matches the stored token.
        refreshCaptcha();
    }

    private void refreshCaptcha() {
        // No loading indicator here. The bean is stored before its image is drawn, so sendSms uses
        // the token of the picture currently shown.
        GomeClient.getInstance().getImageCaptcha()
                .compose(applySchedulers())
                .lift(new ApiErrorOperators<>(getContext()))
                .doOnNext(captchaBean -> mCaptchaBean = captchaBean)
                .subscribe(this::inflateCaptcha);
    }

    private void inflateCaptcha(CaptchaBean captchaBean) {
        // BytesUtil turns the captcha byte array into a Bitmap for the tap-to-refresh image view.
        Bitmap bitmap = BytesUtil.bytesToBimap(captchaBean.getCaptcha());
        getBinding().graphicCodeView.getGraphicCodeImageView().setImageBitmap(bitmap);
    }

    private void startCountDown() {
        getBinding().verificationCodeView.getCountDownTextView().start();
    }

    private void showSmsSendInfo() {
        getBinding().tvSmsSendInfo.setText(
                "短信验证码已发送至您的手机 " + PhoneUtil.mask(getPhoneNum()));
        getBinding().tvSmsSendInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转到登录界面
     */
    private void jumpLogin() {
        // Starts LoginActivity without flags and does not finish this screen, so it stays on the
        // back stack.
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
    }
}
