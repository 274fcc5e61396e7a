/*
 * Final registration step: takes the phone number, SMS code, token and optional inviter number
 * collected earlier, asks for a password and submits the registration. onCreate attaches a
 * security keyboard to the password field and wires the register button, so a click goes through
 * only when the password is non-empty and the agreement box is ticked. The password is then
 * RSA-encrypted and sent with the stored fields. A successful response hands the LoginBean to the
 * navigator and fires a tracking request, and most UI events also post analytics events.
 */
package com.galvevo.passport.ui.register;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quaroria.sdk.RequestMethod.GetRequest;
import com.github.prisavex.securitykeyboard.SecurityKeyboardManager;
import com.galvevo.core.CoreModular;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.rx.LoadingTransformer;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.passport.databinding.PassportActivityRegisterSetPasswordBinding;
import com.galvevo.passport.net.GomeClient;
import com.galvevo.passport.utils.RSA;
import com.galvevo.passport.widget.PasswordView;
import com.jakewharton.rxbinding.view.RxView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegisterSetPasswordViewModel extends NavigationViewModel<LoginNavigator,
        PassportActivityRegisterSetPasswordBinding>
        implements PasswordView.PasswordVisibilityCallback {
    /**
     * Set once in the constructor and never changed; all four go into the register call as
     * received, so null extras are forwarded as null.
     */
    private String mPhoneNum;
    private String mCaptcha;
    private String mCaptchaToken;
    private String mInvitePhoneNum;
    /**
     * Created in onCreate and used again in onPause, so onCreate must run before the first pause.
     */
    private SecurityKeyboardManager mKeyboardManager;

    public RegisterSetPasswordViewModel(Context context, String phoneNum,
                                        String captcha, String captchaToken, String invitePhoneNum) {
        super(context);
        mPhoneNum = phoneNum;
        mCaptcha = captcha;
        mCaptchaToken = captchaToken;
        mInvitePhoneNum = invitePhoneNum;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mKeyboardManager = SecurityKeyboardManager.newInstance();
        mKeyboardManager.initKeyboard(getContext(), null, getBinding().password.getPasswordEditText());
        // Filter order matters: the password check runs first, so an empty password shows only its
        // own toast and the agreement is not checked. Only a click that passes both filters
        // reaches register.
        RxView.clicks(getBinding().btnRegister).filter(o->validatePassword()).filter(o->validateAgreement())
                .subscribe(o->register(getBinding().password.getPassword()));
        // On focus loss a non-empty password posts an analytics event; an empty one shows the same
        // toast as a failed click.
        getBinding().password.getPasswordEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus){
                if (validatePassword()){
                    TCAgent.onEvent(getContext(),"280001","输入密码");
                }
            }
        });
        // Routes the eye-button toggle to onShowPassword and onHidePassword below, which only log
        // analytics.
        getBinding().password.setPasswordVisibilityCallback(this);
    }


    /**
     * Only emptiness is checked; no length or character rule is applied here.
     */
    private Boolean validatePassword() {
        if (TextUtils.isEmpty(getBinding().password.getPassword())) {
            ToastUtil.showToast(getContext(), "请输入密码");
            return false;
        }
        return true;
    }

    private boolean validateAgreement() {
        if (getBinding().checkBox.isChecked()) {
            return true;
        } else {
            ToastUtil.showToast(getContext(), "请阅读并同意注册协议");
            return false;
        }
    }

    /**
     * Both agreement links append a fixed path and query to GomeClient.H5_GOME and open the result
     * in the navigator's web page with a matching title.
     */
    public void showGomeAgreement(View view) {
        TCAgent.onEvent(getContext(),"290003","国美平台服务协议");
        String url = GomeClient.H5_GOME+"/agreement/gm_agreement.html?source=app";
        getNavigator().showWebPage(url, "国美平台服务协议");
    }

    public void showMeifubaoAgreement(View view) {
        TCAgent.onEvent(getContext(),"290004","美付宝服务协议");
        String url = GomeClient.H5_GOME+"/agreement/mfb_agreement.html?source=app";
        getNavigator().showWebPage(url, "美付宝服务协议");
    }

    public String getPassword() {
        // Reads the field's plain text on each call and returns RSA.encryptByPublicKey's result,
        // so the value sent is built at submit time from the current field content.
        return RSA.encryptByPublicKey(getBinding().password.getPassword(), getContext());
    }

    private void register(String password) {
        TCAgent.onEvent(getContext(),"280001","点击注册-button");
        // Chain order is schedulers, then the loading indicator, then the lifted
        // ApiErrorOperators, then doOnNext; success therefore runs only for items that pass the
        // error handling.
        GomeClient.getInstance().register(mPhoneNum, getPassword(),
                mCaptcha, mCaptchaToken, mInvitePhoneNum).compose(applySchedulers())
                .compose(new LoadingTransformer<>(getContext()))
                .lift(new ApiErrorOperators<>(getContext()))
                .doOnNext(loginBean -> success(mPhoneNum, loginBean))

                .subscribe();
    }

    public void success(String phoneNum,LoginBean loginBean) {
        // The channel event with user_id is sent only when both the bean and its user are present;
        // the completion event and loginSuccess run even when loginBean is null.
        if (loginBean != null&&loginBean.getUser()!=null) {
            String userId = loginBean.getUser().getPassportUserId();
            Map map = new HashMap<>();
            map.put("user_id", userId);
            TCAgent.onEvent(getContext(), "dl_channel_regist5", CoreModular.getAppChannel(), map);
        }
        TCAgent.onEvent(getContext(),"290001","注册完成按钮");
        // loginSuccess receives the phone number captured at construction, not a value read again
        // from the UI.
        getNavigator().loginSuccess(phoneNum, loginBean);

        //注册成功后上报注册事件
        Map<String, Object> parameters = new HashMap<>();
        ArrayList<String> list = new ArrayList<>();
        // The tracking request carries the fixed atscu and atsev parameters, and the phone number
        // as its only list entry; execute gets an empty String array.
        parameters.put("atscu", "AG_804003_HDXL");
        parameters.put("atsev",201);
        list.add(phoneNum);
        new GetRequest(getContext(), parameters, list).execute(new String[0]);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the security keyboard whenever the screen leaves the foreground.
        mKeyboardManager.hideKeyboard();
    }

    @Override
    public void onShowPassword() {
        TCAgent.onEvent(getContext(),"290002","注册-设置密码眼睛按钮显示");
    }

    @Override
    public void onHidePassword() {
        TCAgent.onEvent(getContext(),"290002","注册-设置密码眼睛按钮隐藏");
    }
}
