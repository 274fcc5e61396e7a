/*
 * Drives the passport screens. Each show method builds an Intent, adds the extras the target
 * screen reads, and starts it from the navigator's context; some first log an analytics event.
 * Screens register in a back stack shared by all instances, and closeAllPage finishes and empties
 * it. loginSuccess stores the returned credentials and user, notifies the listener kept by
 * Passport, then closes the whole flow. showLoginErrorPage turns a failed login's code into the
 * next screen, a dialog or a toast.
 */
package com.galvevo.passport;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.galvevo.core.net.SessionProvider;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.core.user.UserProvider;
import com.galvevo.core.utils.PreferenceUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.core.viewmodel.WebViewViewModel;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.passport.ui.WebViewActivity;
import com.galvevo.passport.ui.changepsw.ChangePswActivity;
import com.galvevo.passport.ui.changepsw.SetNewPasswordActivity;
import com.galvevo.passport.ui.login.CheckVerificationCodeActivity;
import com.galvevo.passport.ui.login.LoginActivity;
import com.galvevo.passport.ui.register.RegisterActivity;
import com.galvevo.passport.ui.register.RegisterSetPasswordActivity;
import com.galvevo.passport.ui.resetpsw.ForgetPasswordActivity;
import com.galvevo.passport.ui.resetpsw.ForgetPasswordSaUserActivity;
import com.galvevo.passport.ui.resetpsw.NewPasswordActivity;
import com.galvevo.passport.ui.unit.UnitLoginActivity;
import com.tendcloud.tenddata.TCAgent;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class LoginNavigator extends Navigator {

    /**
     * Static, so every LoginNavigator shares one list of open passport screens. An activity added
     * twice stays listed until it is removed twice, because remove drops only the first match.
     */
    private static Stack<AppCompatActivity> sActivities = new Stack<>();

    private static final SecureRandom sStateRandom = new SecureRandom();

    /**
     * Yields a value from 1 to Integer.MAX_VALUE. nextInt returns 0 to MAX_VALUE-1, so 0 becomes 1
     * and MAX_VALUE-1 becomes MAX_VALUE; the result is never zero or negative.
     */
    private static int newOAuthState() {
        return sStateRandom.nextInt(Integer.MAX_VALUE) + 1;
    }

    public LoginNavigator(Context context) {
        super(context);
    }

    public void addToBackStack(AppCompatActivity activity) {
        sActivities.add(activity);
    }

    /**
     * Returns true only if the activity was in the stack.
     */
    public boolean removeActivity(AppCompatActivity activity) {
        return sActivities.remove(activity);
    }

    /**
     * Clears the login-showing flag, finishes every tracked screen, then empties the stack so the
     * next flow starts with no stale entries.
     */
    public void closeAllPage() {
        Passport.sIsLoginPageShowing = false;
        for (AppCompatActivity activity : sActivities) {
            activity.finish();
        }
        sActivities.clear();
    }


    public void showForgetPasswordPage() {
        TCAgent.onEvent(mContext, "320002", "忘记密码按钮");
        Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
        mContext.startActivity(intent);
    }

    public void showNewPasswordPage(String mobileNum, String captcha, String token) {
        Intent intent = new Intent(mContext, NewPasswordActivity.class);
        intent.putExtra("phoneNum", mobileNum);
        intent.putExtra("captcha", captcha);
        intent.putExtra("token", token);
        mContext.startActivity(intent);
    }

    public void showMeifubaoLoginPage() {
        TCAgent.onEvent(mContext, "320003", "美付宝登录");
        // A fresh state is drawn on each call, so two openings of this page carry different state
        // values.
        String url = "https://auth.wallet.example/oauth2/authorize?app_id=APP_ID_PLACEHOLDER&redirect_uri=&response_type=code&state=" + newOAuthState() + "&display=mobile";
        Intent intent = new Intent(mContext, UnitLoginActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "美付宝");
        mContext.startActivity(intent);
    }

    public void showJixinLoginPage() {
        TCAgent.onEvent(mContext, "320004", "极信登录");
        // Same pattern as the page above, but the URL has no display parameter and the title extra
        // differs.
        String url = "https://login.carrier.example/MVNO-UIP-LHDL/oauth2/authorize?app_id=APP_ID_PLACEHOLDER&redirect_uri=&response_type=code&state=" + newOAuthState();
        Intent intent = new Intent(mContext, UnitLoginActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "国美");
        mContext.startActivity(intent);
    }

    /**
     * Token, session and user are all stored before the listener runs, so its callback already
     * sees the new login; the screens close only after it returns.
     */
    public void loginSuccess(String username, LoginBean loginBean) {
        PreferenceUtil.getSecurePreference().edit().putString("phoneNum", username).apply();
        TokenProvider.getInstance().setSessionId(loginBean.getSessionId());
        // The financial session is stored as a cookie-style pair, e.g. session id abc123 becomes
        // "sessionId=abc123".
        SessionProvider.getInstance().saveSessionOf(SessionProvider.SessionType.financial, "sessionId=" + loginBean.getSessionId());
        UserProvider.getInstance().saveUser(loginBean.getUser());
        TokenProvider.getInstance().setToken(loginBean.getAccessToken());

        // The listener is set by Passport.login; when it is null, the login is still saved and the
        // pages still close.
        if (Passport.sLoginListener != null) {
            Passport.sLoginListener.loginSuccess(loginBean);
        }
        closeAllPage();

        // Analytics tagging is wrapped so that any exception is only printed and cannot interrupt
        // a login that is already saved.
        try {
            if (loginBean != null && loginBean.getUser() != null) {
                String user_id = loginBean.getUser().getPassportUserId();
                Map<String, String> globalKeyValues = new HashMap<>();
                globalKeyValues.put("user_id", user_id);
                TCAgent.setGlobalKV("user_id", globalKeyValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWebPage(String url, String title) {
        // Only the url goes into the Param; the title travels as a separate extra.
        WebViewViewModel.Param param = new WebViewViewModel.Param(url, null);
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    public void showCheckSmsPage(String phoneNum, String gomePassword) {
        Intent intent = new Intent(mContext, CheckVerificationCodeActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("gomePassword", gomePassword);
        mContext.startActivity(intent);
    }

    public void showChangePasswordPage() {
        Intent intent = new Intent(mContext, ChangePswActivity.class);
        mContext.startActivity(intent);
    }

    public void showSetNewPasswordPage(String oldPassword) {
        Intent intent = new Intent(mContext, SetNewPasswordActivity.class);
        intent.putExtra("oldPassword", oldPassword);
        mContext.startActivity(intent);
    }

    /**
     * code must not be null, because a switch on a null String throws NullPointerException. "4412"
     * forwards the same phone and password to SMS verification, while an unlisted code such as
     * "9999" just toasts msg.
     */
    public void showLoginErrorPage(String phoneNum, String gomePassword, String code, String msg) {
        switch (code) {
            case "4412":
                showCheckSmsPage(phoneNum, gomePassword);
                break;
            case "1140":
            case "1141":
            case "1142":
            case "1138":
            case "1139":
                showErrorDialog(msg);
                break;
            case "4414"://您的登录手机号已变更，为保障您的账户安全，账号已锁定，请拨打客服解锁
                showErrorDialog("您的登录手机号已变更，为保障您的账户安全，账号已锁定，请拨打客服解锁");
                break;
            case "4413":
                // no feedback for this code
                break;
            case "4417"://登录密码异常，请进行忘记密码操作
                // The positive button opens the forgot-password flow; the negative button only
                // closes the dialog.
                new AlertDialog.Builder(getContext())
                        .setMessage("登录密码异常,请通过\"忘记密码\"重置登录密码")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("立即重置", (dialog, which) -> {
                            showForgetPasswordPage();
                            dialog.dismiss();
                        }).create().show();
                break;
            default:
                ToastUtil.showToast(getContext(), msg);
                break;
        }
    }

    /**
     * The support number is appended to msg on a new line, and the positive button opens the
     * dialer with that number filled in; ACTION_DIAL does not place the call.
     */
    private void showErrorDialog(String msg) {
        new AlertDialog.Builder(getContext())
                .setMessage(msg + "\n4000-000-000")
                .setNegativeButton("取消", null)
                .setPositiveButton("联系客服", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000-000"));
                    getContext().startActivity(intent);
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * type travels as the "openId" extra; Passport.login passes null here.
     */
    public void showLoginPage(String type) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("openId", type);
        mContext.startActivity(intent);
    }

    public void showRegisterPage() {
        TCAgent.onEvent(mContext, "320006", "登录页注册按钮");
        mContext.startActivity(new Intent(mContext, RegisterActivity.class));
    }

    public void showRegisterSetPasswordPage(String phoneNum, String captcha, String captchaToken, String invitePhoneNum) {
        Intent intent = new Intent(mContext, RegisterSetPasswordActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("captcha", captcha);
        intent.putExtra("captchaToken", captchaToken);
        intent.putExtra("invitePhoneNum", invitePhoneNum);
        mContext.startActivity(intent);
    }

    public void showForgetPswForSaUser() {
        Intent intent = new Intent(mContext, ForgetPasswordSaUserActivity.class);
        mContext.startActivity(intent);
    }
}
