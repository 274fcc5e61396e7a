/*
 * End-to-end Robolectric tests of the passport flows against StubServer: registration, password
 * login with a wrong-password retry and logout, SMS-confirmed group-account login, password reset
 * and change, login error dialogs, the callback-style login and the OAuth code flow. Each test
 * drives real activities through their data bindings and builds every next screen from the intent
 * the previous one started. It polls with waitFor because server answers arrive asynchronously.
 * Outcomes are checked both in the app (TokenProvider, UserProvider, toasts) and in the
 * server-side State.
 */
package com.galvevo.passport;

import static com.galvevo.passport.PassportTestSupport.binding;
import static com.galvevo.passport.PassportTestSupport.captchaShown;
import static com.galvevo.passport.PassportTestSupport.imageCode;
import static com.galvevo.passport.PassportTestSupport.newUser;
import static com.galvevo.passport.PassportTestSupport.nextStarted;
import static com.galvevo.passport.PassportTestSupport.open;
import static com.galvevo.passport.PassportTestSupport.signIn;
import static com.galvevo.passport.PassportTestSupport.smsCode;
import static com.galvevo.passport.PassportTestSupport.toastIs;
import static com.galvevo.passport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvevo.core.net.TokenProvider;
import com.galvevo.core.router.Router;
import com.galvevo.core.user.UserProvider;
import com.galvevo.passport.databinding.ActivityChangePswBinding;
import com.galvevo.passport.databinding.ActivitySetNewPasswordBinding;
import com.galvevo.passport.databinding.FragmentCheckVerificationCodeBinding;
import com.galvevo.passport.databinding.FragmentForgetPasswordBinding;
import com.galvevo.passport.databinding.FragmentNewPasswordBinding;
import com.galvevo.passport.databinding.PassportActivityLoginBinding;
import com.galvevo.passport.databinding.PassportActivityRegisterBinding;
import com.galvevo.passport.databinding.PassportActivityRegisterSetPasswordBinding;
import com.galvevo.passport.ui.changepsw.ChangePswActivity;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.passport.ui.login.LoginActivity;
import com.galvevo.passport.ui.register.RegisterActivity;
import com.galvevo.passport.ui.resetpsw.ForgetPasswordActivity;
import com.galvevo.passport.ui.unit.UnitLoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
public class PassportJobsTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the class; each test uses a distinct phone number so the
        // accounts it puts in State don't collide.
        StubServer.start();
    }

    @Before
    public void setUp() {
        // Called before every test so that a token or user left by an earlier test doesn't leak
        // into the next one.
        Passport.cleanLoginInfo();
    }

    @Test
    public void registerCreatesTheUserAndSignsIn() {
        String phone = "13900000001";
        RegisterActivity page = open(RegisterActivity.class, null);
        PassportActivityRegisterBinding b = binding(page);
        // The captcha loads asynchronously; the code is read from State only once the image is
        // shown, so imageCode returns the code this page requested.
        waitFor(() -> captchaShown(b.graphicCodeView));
        b.phoneView.getPhoneEditText().setText(phone);
        b.graphicCodeView.getGraphicCodeEditText().setText(imageCode());
        // Tapping the countdown requests an SMS code; the send-info text turning visible shows the
        // request was answered, and smsCode then reads the code issued for this number.
        b.verificationCodeView.getCountDownTextView().performClick();
        waitFor(() -> b.tvSmsSendInfo.getVisibility() == View.VISIBLE);
        b.verificationCodeView.getVerificationCodeEditText().setText(smsCode(phone));
        b.btnConfirm.performClick();

        // Robolectric records started activities without launching them, so the intent the first
        // step started is replayed into a new RegisterSetPasswordActivity.
        Activity step2 = Robolectric.buildActivity(com.galvevo.passport.ui.register.RegisterSetPasswordActivity.class,
                nextStarted(page)).setup().get();
        PassportActivityRegisterSetPasswordBinding b2 = binding(step2);
        // The agreement link gets its click listener only after an asynchronous step, so the test
        // waits before tapping it.
        waitFor(() -> b2.textView10.hasOnClickListeners());
        b2.textView10.performClick();
        // The agreement link opens a page whose intent carries this title extra.
        assertEquals("国美平台服务协议", nextStarted(step2).getStringExtra("title"));
        b2.password.getPasswordEditText().setText("secret88");
        b2.checkBox.setChecked(true);
        b2.btnRegister.performClick();

        // Registration ends signed in: success is detected by a token appearing, then the stored
        // user and the password the stub saved are compared.
        waitFor(() -> !TextUtils.isEmpty(TokenProvider.getInstance().getToken()));
        assertEquals(phone, UserProvider.getInstance().getUser().getMobile());
        assertEquals("secret88", State.users.get(phone).password);
    }

    @Test
    public void loginWithPasswordAWrongPasswordMessageAndLoginAgainAfterLogout() {
        String phone = "13900000002";
        newUser(phone, "right123");
        // a tap before the first image code has come tells the user to wait and fetches one
        PassportActivityLoginBinding early = binding(Robolectric.buildActivity(LoginActivity.class).create().get());
        // Only create() was run on this page, so the login tap happens before its captcha request
        // has been answered.
        early.phoneView.getPhoneEditText().setText(phone);
        early.graphicCodeView.getGraphicCodeEditText().setText("0000");
        early.password.getPasswordEditText().setText("right123");
        early.login.performClick();
        toastIs("图形码加载中，请稍后再试");
        waitFor(() -> captchaShown(early.graphicCodeView));
        // A fresh login page is opened for the real attempts, so its captcha is the newest one in
        // State.
        LoginActivity page = open(LoginActivity.class, null);
        PassportActivityLoginBinding b = binding(page);
        waitFor(() -> captchaShown(b.graphicCodeView));
        b.phoneView.getPhoneEditText().setText(phone);
        b.graphicCodeView.getGraphicCodeEditText().setText(imageCode());
        b.password.getPasswordEditText().setText("wrong123");
        b.login.performClick();
        // A wrong password keeps the user on the page with an error toast; the same page is then
        // retried with the right password.
        toastIs("用户名或密码错误");

        b.password.getPasswordEditText().setText("right123");
        b.login.performClick();
        // A successful login finishes the page, and the local token must equal the one the stub
        // issued for this user.
        waitFor(page::isFinishing);
        assertEquals(State.users.get(phone).token, TokenProvider.getInstance().getToken());

        // Logout empties the local token and the token the stub keeps for the user.
        Passport.logout(page);
        waitFor(() -> TextUtils.isEmpty(TokenProvider.getInstance().getToken()));
        assertEquals("", State.users.get(phone).token);

        // A new login page is prefilled with the number of the last signed-in account, even after
        // logout.
        PassportActivityLoginBinding again = binding(open(LoginActivity.class, null));
        assertEquals(phone, again.phoneView.getPhoneNumber());
    }

    @Test
    public void groupAccountLogsInWithAnSmsCode() {
        String phone = "13900000003";
        // Marking the account with groupAccount sends the password login on to an SMS check screen
        // instead of finishing it.
        newUser(phone, "group123").extra.addProperty("groupAccount", true);
        LoginActivity page = open(LoginActivity.class, null);
        PassportActivityLoginBinding b = binding(page);
        waitFor(() -> captchaShown(b.graphicCodeView));
        b.phoneView.getPhoneEditText().setText(phone);
        b.graphicCodeView.getGraphicCodeEditText().setText(imageCode());
        b.password.getPasswordEditText().setText("group123");
        b.login.performClick();

        // The check screen is built from the intent the login page started.
        Activity check = Robolectric.buildActivity(
                com.galvevo.passport.ui.login.CheckVerificationCodeActivity.class, nextStarted(page)).setup().get();
        FragmentCheckVerificationCodeBinding c = binding(check);
        c.vVerificationCode.getCountDownTextView().performClick();
        waitFor(() -> c.tvSmsSendInfo.getVisibility() == View.VISIBLE);
        // A wrong six-digit code is tried first to check the error toast, before the issued code
        // is entered on the same screen.
        c.vVerificationCode.getVerificationCodeEditText().setText("000000");
        c.btnConfirm.performClick();
        toastIs("短信验证码错误");

        c.vVerificationCode.getVerificationCodeEditText().setText(smsCode(phone));
        c.btnConfirm.performClick();
        waitFor(check::isFinishing);
        assertEquals(phone, UserProvider.getInstance().getUser().getMobile());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        String phone = "13900000004";
        newUser(phone, "old12345");
        ForgetPasswordActivity page = open(ForgetPasswordActivity.class, null);
        FragmentForgetPasswordBinding b = binding(page);
        waitFor(() -> captchaShown(b.graphicCodeView));
        b.phoneView.getPhoneEditText().setText(phone);
        b.graphicCodeView.getGraphicCodeEditText().setText(imageCode());
        b.verificationCodeView.getCountDownTextView().performClick();
        waitFor(() -> b.tvSmsSendInfo.getVisibility() == View.VISIBLE);
        b.verificationCodeView.getVerificationCodeEditText().setText(smsCode(phone));
        b.btnConfirm.performClick();

        // The new-password screen is built from the intent the SMS step started.
        Activity reset = Robolectric.buildActivity(
                com.galvevo.passport.ui.resetpsw.NewPasswordActivity.class, nextStarted(page)).setup().get();
        FragmentNewPasswordBinding r = binding(reset);
        r.password.getPasswordEditText().setText("new12345");
        r.btnReset.performClick();
        // Success shows a toast, stores the new password in State and starts LoginActivity.
        toastIs("密码重置成功，请重新登录");
        assertEquals("new12345", State.users.get(phone).password);
        assertEquals(LoginActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheOldOneFirst() {
        String phone = "13900000005";
        newUser(phone, "first123");
        // The user is signed in straight through the API; a bare Activity then hosts the router
        // call, since the change screen is reached by its route.
        signIn(phone, "first123");
        Activity host = open(Activity.class, null);
        Router.getInstance(host).url("/passport/password/change").open();
        // Opening the route only records an intent; ChangePswActivity is built from it here.
        ChangePswActivity page = Robolectric.buildActivity(ChangePswActivity.class, nextStarted(host)).setup().get();
        ActivityChangePswBinding b = binding(page);
        // The old password is verified first; a wrong one stops on the same page with a toast.
        b.view2.getPasswordEditText().setText("notmine1");
        b.button2.performClick();
        toastIs("原密码错误");

        b.view2.getPasswordEditText().setText("first123");
        b.button2.performClick();
        Activity set = Robolectric.buildActivity(
                com.galvevo.passport.ui.changepsw.SetNewPasswordActivity.class, nextStarted(page)).setup().get();
        ActivitySetNewPasswordBinding s = binding(set);
        s.view2.getPasswordEditText().setText("second12");
        s.button2.performClick();
        toastIs("修改成功，请重新登录");
        assertEquals("second12", State.users.get(phone).password);
        // After a change the session is ended, so the local token is empty.
        assertTrue(TextUtils.isEmpty(TokenProvider.getInstance().getToken()));
    }

    @Test
    public void loginErrorCodesOpenTheirDialogs() {
        Activity host = open(Activity.class, null);
        // LoginNavigator is driven directly with error codes to check which dialog each one
        // produces.
        LoginNavigator navigator = new LoginNavigator(host);
        navigator.showLoginErrorPage("13900000008", "x", "1140", "账户已冻结");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // For this code the dialog message is the server message followed by a phone number on a
        // new line.
        assertEquals("账户已冻结\n4000-000-000", message.getText().toString());

        // For this code the dialog's positive button leads to ForgetPasswordActivity.
        navigator.showLoginErrorPage("13900000008", "x", "4417", "");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void legacyLoginCallsBackAndOauthWithoutAccountOpensLogin() {
        String phone = "13900000009";
        newUser(phone, "legacy12");
        Activity host = open(Activity.class, null);
        LoginBean[] signedIn = new LoginBean[1];
        // The callback form of login starts LoginActivity and receives the LoginBean once a
        // sign-in passes through LoginNavigator.
        Passport.login(host, bean -> signedIn[0] = bean);
        assertEquals(LoginActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        signIn(phone, "legacy12");
        assertEquals(phone, signedIn[0].getUser().getMobile());

        // With no account bound to the code, the flow starts LoginActivity carrying an openId made
        // from it: code c1 gives "oauth2-c1".
        UnitLoginActivity oauth = oauthReturns("c1");
        Intent login = nextStarted(oauth);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("oauth2-c1", login.getStringExtra("openId"));
    }

    @Test
    public void oauthOpenIdIsBoundAtTheNextLoginThenSignsIn() {
        String phone = "13900000010";
        newUser(phone, "legacy12");
        UnitLoginActivity oauth = oauthReturns("c2");

        // the login page opened with the openId checks the number with it; signing in binds it
        LoginActivity page = open(LoginActivity.class, nextStarted(oauth));
        PassportActivityLoginBinding b = binding(page);
        waitFor(() -> captchaShown(b.graphicCodeView));
        b.phoneView.getPhoneEditText().setText(phone);
        // Moving focus from the phone field to the password field triggers the check, which the
        // stub records as pending under the openId.
        b.phoneView.getPhoneEditText().requestFocus();
        b.password.getPasswordEditText().requestFocus();
        waitFor(() -> phone.equals(State.<String>bucket("passportOauthPending").get("oauth2-c2")));
        b.graphicCodeView.getGraphicCodeEditText().setText(imageCode());
        b.password.getPasswordEditText().setText("legacy12");
        b.login.performClick();
        waitFor(page::isFinishing);

        // With the openId now bound, the same code signs in directly: a fresh token appears and
        // matches the stub's token for the user.
        Passport.cleanLoginInfo();
        oauthReturns("c2");
        waitFor(() -> !TextUtils.isEmpty(TokenProvider.getInstance().getToken()));
        assertEquals(State.users.get(phone).token, TokenProvider.getInstance().getToken());
        assertEquals(phone, UserProvider.getInstance().getUser().getMobile());
    }

    /** The third-party page redirects back to the app with a code. */
    private static UnitLoginActivity oauthReturns(String code) {
        // The page is opened with a third-party URL; only the redirect back matters for these
        // tests.
        UnitLoginActivity oauth = open(UnitLoginActivity.class, new Intent().putExtra("url", "https://auth.wallet.example/a"));
        WebView webView = oauth.findViewById(com.cyroza.fund.android.R.id.web_view);
        // Handing the redirect URL to the WebViewClient imitates the browser returning with a code
        // parameter, which the activity intercepts to continue.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://m.fund.example/jixinlogin?code=" + code);
        return oauth;
    }
}
