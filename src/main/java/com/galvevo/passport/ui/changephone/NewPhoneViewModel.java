/*
 * Drives the last page of the phone-change flow. The user types a new number, an image captcha is
 * fetched and shown, an SMS code is requested with that captcha, and the code is then checked to
 * finish the change. refreshCaptcha stores the CaptchaBean whose token sendSms sends. sendSms
 * stores the returned request token in the shared GlobalParam.sCheckBean, and verifyAndModify
 * reads it back, so these calls must run in that order. Every request carries the shared user id,
 * uuid, access token and verify type, plus a step string taken from mStep.
 */
package com.galvevo.passport.ui.changephone;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.rx.LoadingTransformer;
import com.galvevo.core.user.UserProvider;
import com.galvevo.core.utils.BytesUtil;
import com.galvevo.core.utils.PhoneUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.passport.bean.CaptchaBean;
import com.galvevo.passport.bean.ModifyMobileCheckBean;
import com.galvevo.passport.databinding.ActivityChangePhoneNumNewPhoneBinding;
import com.galvevo.passport.net.GomeClient;
import com.jakewharton.rxbinding.view.RxView;

public class NewPhoneViewModel extends StepViewModel<ChangePhoneNumNavigator, ActivityChangePhoneNumNewPhoneBinding> {

    /**
     * Latest captcha from refreshCaptcha, replaced on every image tap; the bean is stored before
     * its image is drawn, so sendSms sends the token of the image last shown.
     */
    private CaptchaBean mCaptchaBean;
    private ModifyMobileCheckBean mSmsResultBean;

    public NewPhoneViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Loads the first captcha as the page starts, so a token exists before the user can ask
        // for an SMS.
        refreshCaptcha();

        RxView.clicks(getBinding().graphicCodeView.getGraphicCodeImageView())
                .subscribe(aVoid -> refreshCaptcha());
        // The countdown text also acts as the send button. A tap only sends when the number is
        // valid and an image code is typed. The filters run in order, so a bad number shows its
        // own toast and the image-code check is skipped.
        RxView.clicks(getBinding().verificationCodeView.getCountDownTextView())
                .compose(bindToLifecycle())
                .filter(o -> validatePhoneNum())
                .filter(o -> validateGraphicCode())
                .subscribe(o -> sendSms());
        // Submit needs a valid number plus both the image code and the SMS code, because
        // validateCaptcha checks both fields.
        RxView.clicks(getBinding().button)
                .filter(o -> validatePhoneNum())
                .filter(o -> validateCaptcha())
                .subscribe(o -> verifyAndModify());
    }

    @Override
    int getNextPageStep() {
        // -1 is pushed as the next step, since success here ends in modifyPhoneNumberSuccess
        // rather than another step page.
        return -1;
    }

    /**
     * Requests an SMS to the typed number, sending the captcha token, the typed image code and
     * mStep as the step, e.g. "3" when mStep is 3. It needs mCaptchaBean set by refreshCaptcha
     * first. On success it shows where the code went, starts the countdown, and saves the request
     * token into GlobalParam.sCheckBean for verifyAndModify.
     */
    private void sendSms() {
        if (mCaptchaBean == null) {
            refreshCaptcha();
            return;
        }
        GomeClient.getInstance()
                .sendSmsWithCaptureOfModifyMobile(GlobalParam.sCheckBean.getUserId(),
                        GlobalParam.sCheckBean.getUuid(),
                        GlobalParam.sCheckBean.getAccessToken(),
                        getBinding().phone.getPhoneNumber(),
                        mCaptchaBean.getToken(),
                        getBinding().graphicCodeView.getGraphicCode(),
                        mStep + "",
                        GlobalParam.sVerifyType.toString())
                .compose(applySchedulers())
                .compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators<>(getContext()))
                .doOnNext(bean -> showSmsSendInfo())
                .doOnNext(mSmsResultBean -> {
                    startCountDown();
                })
                .doOnNext(mSmsResultBean -> this.mSmsResultBean = mSmsResultBean)
                .doOnNext(mSmsResultBean -> GlobalParam.sCheckBean.setRequestToken(mSmsResultBean.getRequestToken()))
                .subscribe();
    }

    /**
     * Checks the SMS code for the new number using the request token saved by sendSms. In mStep +
     * 1 + "" the integers add before the join, so mStep 3 gives "4", not "31". Success hands off
     * to the navigator's modifyPhoneNumberSuccess.
     */
    private void verifyAndModify() {
        GomeClient.getInstance()
                .checkSmsWithCaptureOfModifyMobile(GlobalParam.sCheckBean.getUserId(),
                        GlobalParam.sCheckBean.getUuid(),
                        GlobalParam.sCheckBean.getAccessToken(),
                        getBinding().phone.getPhoneNumber(),
                        getBinding().verificationCodeView.getVerificationCode(),
                        UserProvider.getInstance().getUser().getPassportUserCenterId(),
                        GlobalParam.sCheckBean.getRequestToken(),
                        mStep + 1 + "",
                        GlobalParam.sVerifyType.toString())
                .compose(applySchedulers())
                .compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators<>(getContext()))
                .subscribe(aBoolean -> getNavigator().modifyPhoneNumberSuccess());
    }

    /**
     * Fetches a new image captcha without a loading dialog. The bean is kept in mCaptchaBean
     * before inflateCaptcha draws it.
     */
    private void refreshCaptcha() {
        GomeClient.getInstance()
                .getImageCaptcha()
                .compose(applySchedulers())
                .lift(new ApiErrorOperators<CaptchaBean>(getContext()))
                .doOnNext(mCaptchaBean -> this.mCaptchaBean = mCaptchaBean)
                .subscribe(this::inflateCaptcha);
    }

    /**
     * Decodes the captcha bytes to a Bitmap and shows it in the tappable image view.
     */
    private void inflateCaptcha(CaptchaBean captchaBean) {
        Bitmap bitmap = BytesUtil.bytesToBimap(captchaBean.getCaptcha());
        getBinding().graphicCodeView.getGraphicCodeImageView().setImageBitmap(bitmap);
    }

    private void startCountDown() {
        getBinding().verificationCodeView.getCountDownTextView().start();
    }

    private boolean validatePhoneNum() {
        if (!PhoneUtil.isPhoneNumber(getBinding().phone.getPhoneNumber())) {
            ToastUtil.showToast(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Checks the image code first and then the SMS code. It shows one toast for the first empty
     * field and returns false.
     */
    private Boolean validateCaptcha() {
        if (TextUtils.isEmpty(getBinding().graphicCodeView.getGraphicCode())) {
            ToastUtil.showToast(getContext(), "请输入图形码");
            return false;
        }
        if (TextUtils.isEmpty(getBinding().verificationCodeView.getVerificationCode())) {
            ToastUtil.showToast(getContext(), "请输入短信验证码");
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

    /**
     * Shows the typed number in masked form, so the user can see where the code was sent.
     */
    private void showSmsSendInfo() {
        getBinding().smsSendInfo.setText("短信验证码已发送至您的手机 " + PhoneUtil.mask(getBinding().phone.getPhoneNumber()));
        getBinding().smsSendInfo.setVisibility(View.VISIBLE);
    }

}
