/*
 * Drives the phone-and-password login screen: it wires the bound views, validates input, checks
 * the phone number with the server, and submits the login. Losing focus on a valid phone field
 * calls checkMobile, and the stored response decides later whether login goes ahead or the
 * unify-password dialog appears. Each resume loads a new image captcha into mCaptchaBean, and
 * login sends that captcha's token along with the typed code. Results go to the LoginNavigator as
 * success, error or agreement pages, or appear as dialogs, and TCAgent events mark the user
 * actions.
 */
package com.galvevo.passport.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.github.prisavex.securitykeyboard.SecurityKeyboardManager;
import com.galvevo.core.bean.Response;
import com.galvevo.core.bean.UserBean;
import com.galvevo.core.router.Router;
import com.galvevo.core.rx.ApiErrorOperators;
import com.galvevo.core.rx.ApiErrorOperators2;
import com.galvevo.core.rx.LoadingTransformer;
import com.galvevo.core.user.UserProvider;
import com.galvevo.core.utils.BytesUtil;
import com.galvevo.core.utils.PhoneUtil;
import com.galvevo.core.utils.PreferenceUtil;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.R;
import com.galvevo.passport.bean.CaptchaBean;
import com.galvevo.passport.bean.CheckMobileBean;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.passport.bean.PassportResultBean;
import com.galvevo.passport.databinding.PassportActivityLoginBinding;
import com.galvevo.passport.net.GomeClient;
import com.galvevo.passport.utils.RSA;
import com.galvevo.passport.widget.PasswordView;
import com.jakewharton.rxbinding.view.RxView;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoginViewModel extends NavigationViewModel<LoginNavigator, PassportActivityLoginBinding> implements
        PasswordView.PasswordVisibilityCallback {

    /**
     * Only ever set here and never read in the shown code.
     */
    private boolean mIsAuthorized = false;
    private CheckMobileBean mCheckMobileBean;
    private String mOpenId;
    private SecurityKeyboardManager mKeyboardManager;
    private String mPhoneNum;
    /**
     * Last checkMobile response; login() reads its code, so it stays null until the first check
     * returns.
     */
    private Response mCheckMobileResponse;
    /**
     * The phone number that mCheckMobileResponse belongs to.
     */
    private String mCheckedPhoneNum;
    /**
     * Follows the checkbox after each click and starts true; login sends it to the server as a
     * "Y"/"N" flag.
     */
    private boolean mUpgrade = true;

    public LoginViewModel(Context context) {
        super(context);
        // The phone number saved in the secure preference, or null, which later prefills the phone
        // field.
        mPhoneNum = PreferenceUtil.getSecurePreference().getString("phoneNum", null);
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mKeyboardManager = SecurityKeyboardManager.newInstance();
        // The security keyboard is bound to the password field, so onPause and the success dialog
        // must hide it.
        mKeyboardManager.initKeyboard(getContext(), null, getBinding().password.getPasswordEditText());
        if (!TextUtils.isEmpty(mPhoneNum)) {
            getBinding().phoneView.setPhoneNumber(mPhoneNum);
        }
        // Checking on focus loss flags merged or blocked accounts before the user taps login. An
        // invalid number still shows the toast but makes no request.
        getBinding().phoneView.getPhoneEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && isPhoneNumberValid()) {
                    checkPhoneNumber();
                }
            }
        });
        // The filters run in order and each one shows its own toast. With an empty phone field and
        // no password, only the phone error appears and the login is not sent.
        RxView.clicks(getBinding().login)
                .compose(this.<Void>bindToLifecycle())
                .filter(it -> isPhoneNumberValid())
                .filter(it -> validateCaptcha())
                .filter(it -> validatePassword())
                .subscribe(it -> {
                    login();
                });
        RxView.clicks(getBinding().ivMeifubao).subscribe(it -> getNavigator().showMeifubaoLoginPage());
        RxView.clicks(getBinding().ivJixin).subscribe(it -> getNavigator().showJixinLoginPage());
        RxView.clicks(getBinding().tvForgetPassword).subscribe(it -> getNavigator().showForgetPasswordPage());
        // Reads the checkbox after the click, so mUpgrade holds the new checked state.
        RxView.clicks(getBinding().checkBox).subscribe(it -> mUpgrade = getBinding().checkBox.isChecked());
        getBinding().password.setPasswordVisibilityCallback(this);
        // Tapping the captcha image fetches a new one, which replaces both the image and the
        // stored token.
        RxView.clicks(getBinding().graphicCodeView.getGraphicCodeImageView()).compose(this.bindToLifecycle()).subscribe(it -> refreshCaptcha());
    }


    /**
     * Validates the number and, as a side effect, shows a toast when it fails. A caller that only
     * needs a boolean still gets the toast.
     */
    private boolean isPhoneNumberValid() {
        if (!PhoneUtil.isPhoneNumber(getPhoneNum())) {
            ToastUtil.showToast(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Encrypts the password with RSA on every call. Both the login request and the error page get
     * the encrypted value, never the plain text.
     */
    public String getPassword() {
        return RSA.encryptByPublicKey(getBinding().password.getPassword(), getContext());
    }

    private String getPhoneNum() {
        return getBinding().phoneView.getPhoneNumber();
    }

    private void login() {
        TCAgent.onEvent(getContext(), "320001", "账号登录按钮");
        // Code "1" from the last mobile check of this number blocks login until the user sets a
        // unified password. No request is sent.
        if (mCheckMobileResponse != null && "1".equals(mCheckMobileResponse.getCode())
                && TextUtils.equals(getPhoneNum(), mCheckedPhoneNum)) {
            showUnifyPasswordDialog();
            return;
        }
        if (!getBinding().checkBox.isChecked()) {
            ToastUtil.showToast(getContext(), "请勾选《示例基金隐私保护政策》");
            return;
        }
        if (mCaptchaBean == null) {
            ToastUtil.showToast(getContext(), "图形码加载中，请稍后再试");
            refreshCaptcha();
            return;
        }
        String upgrade = mUpgrade ? "Y" : "N";
        // Needs mCaptchaBean to have been set by a refreshCaptcha response, because its token goes
        // with the typed graphic code.
        GomeClient.getInstance().loginV2(getPhoneNum(), getPassword(), upgrade, "", mCaptchaBean.getToken(), getBinding().graphicCodeView.getGraphicCode())
                .compose(this.<Response<LoginBean>>applySchedulers())
                .compose(new LoadingTransformer<Response<LoginBean>>(getContext()))
                .lift(new ApiErrorOperators2<Response<LoginBean>>(getContext()))
                .subscribe(loginBeanResponse -> {
                    loginResult(loginBeanResponse);
                });

    }

    private AlertDialog mLoginSuccessDialog;

    /**
     * Shows a non-cancelable image dialog with a transparent background. Only tapping the image
     * dismisses it, and the dismiss listener then finishes the login through the navigator.
     */
    private void showLoginSuccessDialog(LoginBean loginBean) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(R.mipmap.img_ungrade);
        mLoginSuccessDialog = new AlertDialog.Builder(getContext())
                .setView(iv)
                .setCancelable(false)
                .create();
        mLoginSuccessDialog.setOnDismissListener(dialog -> getNavigator().loginSuccess(getPhoneNum(), loginBean));
        mLoginSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        iv.setOnClickListener(v -> mLoginSuccessDialog.dismiss());
        // Hides the security keyboard so it does not stay over the dialog.
        mKeyboardManager.hideKeyboard();
        mLoginSuccessDialog.show();
    }

    private boolean validatePassword() {
        if (TextUtils.isEmpty(getBinding().password.getPassword())) {
            ToastUtil.showToast(getContext(), "请输入密码");
            return false;
        }
        return true;
    }


    /**
     * Logs the login event, adding user_id only if UserProvider already holds a user. Code "200"
     * counts as success; any other code opens the error page with the phone, encrypted password,
     * code and message.
     */
    private void loginResult(Response<LoginBean> loginBeanResponse) {
        UserBean user = UserProvider.getInstance().getUser();
        Map<String, Object> map = new HashMap<>();
        if (user != null) {
            map.put("user_id", user.getPassportUserId());
        }
        TCAgent.onEvent(getContext(), "250001", "账号密码登录", map);
        LoginBean loginBean = loginBeanResponse.getData();
        if ("200".equals(loginBeanResponse.getCode())) {
            // When ifShowCoupon is "Y", navigation waits until the coupon image dialog is
            // dismissed.
            if ("Y".equals(loginBean.getIfShowCoupon())) {
                showLoginSuccessDialog(loginBean);
            } else {
                getNavigator().loginSuccess(getPhoneNum(), loginBean);
            }
        } else {
            getNavigator().showLoginErrorPage(getPhoneNum(), getPassword(), loginBeanResponse.getCode(), loginBeanResponse.getMsg());
        }
    }


    private void checkPhoneNumber() {
        // Passes an empty set to ApiErrorOperators2, and throwables reach onError, which only
        // prints the stack trace.
        Set set = new HashSet();
        String phoneNum = getPhoneNum();
        GomeClient.getInstance()
                .checkMobile(phoneNum, mOpenId)
                .compose(this.<Response>applySchedulers())
                .compose(new LoadingTransformer<Response>(getContext()))
                .lift(new ApiErrorOperators2<Response>(getContext(), "", set))
                .subscribe(response -> {
                    mCheckedPhoneNum = phoneNum;
                    checkResult(response);
                }, throwable -> {
                    onError(throwable);
                });
    }

    private void onError(Throwable throwable) {
        throwable.printStackTrace();
    }


    /**
     * In this check, "200" means the number is not registered. It returns early, so
     * mCheckMobileBean keeps whatever value it had before.
     */
    private void checkResult(Response response) {
        // Stored before the code is inspected, so login() also sees code "1" and the codes that
        // only show a dialog.
        mCheckMobileResponse = response;
        if ("200".equals(response.getCode())) {
            ToastUtil.showToast(getContext(), "手机号未注册");
            return;
        }
        mCheckMobileBean = (CheckMobileBean) response.getData();
        // Makes bound getters such as getVisibilityOfAuthAgreement run again with the new bean.
        notifyChange();
        switch (response.getCode()) {
            case "0":
            case "2":
                break;
            case "1":
                // Several accounts were merged; the user has to set a unified password
                showUnifyPasswordDialog();
                break;
            case "1138":
            case "1139":
                // These two codes show the server's own message; any other code shows a generic
                // message.
                showErrorDialog(response.getMsg());
                break;
            default:
                showErrorDialog("我们正在解决您遇到的问题，请稍后再试或联系客服");
                break;
        }
    }

    private void showErrorDialog(String msg) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // intent is built before the dialog, and the positive button launches it.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String phone = "4000000000";
        intent.setData(Uri.parse("tel:" + phone));
        new AlertDialog.Builder(getContext())
                .setMessage(msg + "\n400-000-0000")
                .setPositiveButton("拨打客服", (dialog, which) -> {
                    getContext().startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    private void showUnifyPasswordDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("您手机号注册的多个示例金融账号已统一，请设置统一登录密码")
                .setPositiveButton("立即重置", (dialog, which) -> {
                    getNavigator().showForgetPasswordPage();
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Reads only the first error entry, so the list must hold at least one item. The channel saved
     * is an empty string unless that entry's type is "channel".
     */
    private void saveChannel(PassportResultBean bean) {
        String channel = "";
        List<PassportResultBean.ErrorBean> errors = bean.getError();
        PassportResultBean.ErrorBean errorBean = errors.get(0);
        if (errorBean.getType().equals("channel")) {
            channel = errorBean.getValue();
        }
        PreferenceUtil.getSecurePreference().
                edit().
                putString("thirdPartyChannel", channel).
                apply();
    }

    /**
     * Hidden until a mobile check has returned a bean and when ifAuthorize is "N". Any other
     * value, including null, shows the agreement.
     */
    public int getVisibilityOfAuthAgreement() {
        if (mCheckMobileBean == null) {
            return View.GONE;
        }
        if ("N".equals(mCheckMobileBean.getIfAuthorize())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public void showGomeAgreement(View view) {
        Router.getInstance(getContext()).url("/web").addParam("url", "https://m.fund.example/fundsubject/PrivacyProtect?source=app").open();

    }

    public void showMeifubaoAgreement(View view) {
        String url = GomeClient.H5_GOME + "/agreement/mfb_agreement.html?source=app";
        getNavigator().showWebPage(url, "美付宝服务协议");
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the security keyboard so it does not stay open while the screen is in the
        // background.
        mKeyboardManager.hideKeyboard();
    }

    @Override
    public void onShowPassword() {
        // Both visibility callbacks log the same event id; only the label tells show and hide
        // apart.
        TCAgent.onEvent(getContext(), "320005", "登录密码眼睛按钮显示");
    }

    @Override
    public void onHidePassword() {
        TCAgent.onEvent(getContext(), "320005", "登录密码眼睛按钮隐藏");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches a new captcha on every resume, so a code entered before leaving the screen no
        // longer matches the token.
        refreshCaptcha();
    }

    private CaptchaBean mCaptchaBean;

    private void refreshCaptcha() {
        GomeClient.getInstance().
                getImageCaptcha().
                compose(this.<Response<CaptchaBean>>applySchedulers()).
                lift(new ApiErrorOperators<CaptchaBean>(getContext())).
                doOnNext(captchaBean -> {
                    mCaptchaBean = captchaBean;
                }).
                subscribe(this::inflateCaptcha)
        ;
    }

    private void inflateCaptcha(CaptchaBean captchaBean) {
        // The captcha arrives as raw image bytes, which are decoded into a bitmap for the
        // graphic-code view.
        Bitmap bitmap = BytesUtil.bytesToBimap(captchaBean.getCaptcha());
        ImageView graphicCodeImageView = getBinding().graphicCodeView.getGraphicCodeImageView();
        graphicCodeImageView.setImageBitmap(bitmap);
    }

    /**
     * Returns a boxed Boolean for the RxView filter chain. It checks only that a code was entered;
     * the server checks whether it is correct.
     */
    private Boolean validateCaptcha() {
        if (TextUtils.isEmpty(getBinding().graphicCodeView.getGraphicCode())) {
            ToastUtil.showToast(getContext(), "请输入图形码");
            return false;
        }
        return true;
    }
}
