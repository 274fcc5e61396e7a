/*
 * Runs SMS verification before completing a login. Tapping the countdown view requests a code,
 * stores the returned token, shows the masked number and starts the countdown. Tapping confirm,
 * once a code is entered, checks the code with that token and, if it is accepted, logs in with the
 * phone number and password captured at construction. The login response decides between the
 * navigator's success path, which follows a TCAgent statistics event, and its error page.
 */
package com.galvevo.passport.ui.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galvevo.core.CoreModular;
import com.galvevo.core.bean.Response;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.rx.ApiErrorOperators2;
import com.galvevo.core.utils.PhoneUtil;
import com.galvevo.core.utils.PreferenceUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.bean.CaptchaBean;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.passport.databinding.FragmentCheckVerificationCodeBinding;
import com.galvevo.passport.net.GomeClient;
import com.jakewharton.rxbinding.view.RxView;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CheckVerificationCodeViewModel extends NavigationViewModel<LoginNavigator, FragmentCheckVerificationCodeBinding> {
    private String mPhoneNum;
    private String mGomePassword;
    /**
     * Set only in getSms; until a send has succeeded it stays null, and checkSms then sends null.
     */
    private String mSmsToken;

    private CaptchaBean mCaptchaBean;

    public CheckVerificationCodeViewModel(Context context, String phoneNum, String gomePassword) {
        super(context);

        mPhoneNum = phoneNum;
        mGomePassword = gomePassword;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each tap on the countdown view sends a new SMS request; the countdown itself starts only
        // after a response arrives.
        RxView.clicks(getBinding().vVerificationCode.getCountDownTextView())
              .compose(bindToLifecycle())
              .subscribe(v -> getSms());

        RxView.clicks(getBinding().btnConfirm)
              .filter(v -> validateCaptcha())
              .subscribe(v -> checkSms());
    }

    private Boolean validateCaptcha() {
        if (TextUtils.isEmpty(getBinding().vVerificationCode.getVerificationCode())) {
            ToastUtil.showToast(getContext(), "请输入验证码");
            return false;
        } else {
            return true;
        }
    }

    private void checkSms() {
        GomeClient.getInstance()
                  .checkSmsPassport(
                          mPhoneNum,
                          getBinding().vVerificationCode.getVerificationCode(),
                          mSmsToken,
                          mGomePassword
                  )
                  .compose(applySchedulers())
                  .lift(new ApiErrorOperators<>(getContext()))
                  .subscribe(o -> login());
    }

    private void login() {
        // Falls back to an empty string when no channel has been saved, so login always receives a
        // non-null channel.
        String thirdPartyChannel = PreferenceUtil.getSecurePreference().getString("thirdPartyChannel", "");
        // Passed empty to ApiErrorOperators2 together with the expected code "200".
        Set<String> excludeErrorCodes = new HashSet<>();

        GomeClient.getInstance()
                  .login(mPhoneNum, mGomePassword, "N", thirdPartyChannel)
                  .compose(applySchedulers())
                  .lift(new ApiErrorOperators2<>(getContext(), "200", excludeErrorCodes))
                  .subscribe(this::loginResult);
    }

    /**
     * Code "200" counts as success; any other code that reaches this method sends the phone
     * number, password, code and message to the error page.
     */
    private void loginResult(Response<LoginBean> response) {
        LoginBean loginBean = response.getData();

        if ("200".equals(response.getCode())) { //登入成功
            //渠道注册统计
            if (null != loginBean && null != loginBean.getUser()) {
                String userId = loginBean.getUser().getPassportUserId();
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("user_id", userId);
                TCAgent.onEvent(getContext(), "dl_channel_regist6", CoreModular.getAppChannel(), eventMap);
            }

            getNavigator().loginSuccess(mPhoneNum, loginBean);
        } else { //登入失败
            getNavigator().showLoginErrorPage(mPhoneNum, mGomePassword, response.getCode(), response.getMsg());
        }
    }

    private void getSms() {
        GomeClient.getInstance()
                  .sendSmsPassport(mPhoneNum)
                  .compose(applySchedulers())
                  .lift(new ApiErrorOperators<>(getContext()))
                  .doOnNext(smsResultBean -> mSmsToken = smsResultBean.getSmsMessageToken())
                  .doOnNext(smsResultBean -> showSmsSendInfo())
                  .doOnNext(smsResultBean -> startCountDown())
                  .subscribe();
    }

    private void startCountDown() {
        getBinding().vVerificationCode.getCountDownTextView().start();
    }

    private void showSmsSendInfo() {
        // The number is shown through PhoneUtil.mask, and the line stays hidden until the first
        // successful send.
        getBinding().tvSmsSendInfo.setText("短信验证码已发送至您的手机 " + PhoneUtil.mask(mPhoneNum));
        getBinding().tvSmsSendInfo.setVisibility(View.VISIBLE);
    }
}
