/*
 * Sets up the passport module and manages its login state. init registers the routes and refreshes
 * the user whenever a non-empty token appears. login clears old state and opens the login page
 * with a listener that LoginNavigator.loginSuccess calls later. logout asks the server to end the
 * session, then clears the token, financial session, user and analytics key.
 */
package com.galvevo.passport;

import android.content.Context;
import android.text.TextUtils;

import com.galvevo.core.net.SessionProvider;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.core.router.LoginInterceptor;
import com.galvevo.core.router.Router;
import com.galvevo.core.rx.ApiErrorOperators2;
import com.galvevo.core.rx.LoadingTransformer;
import com.galvevo.core.user.UserProvider;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.passport.net.GomeClient;
import com.galvevo.passport.ui.changephone.ChangePhoneNumActivity;
import com.galvevo.passport.ui.changepsw.ChangePswActivity;
import com.galvevo.passport.ui.login.LoginActivity;
import com.galvevo.passport.ui.register.RegisterActivity;
import com.tendcloud.tenddata.TCAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Passport {

    /**
     * Reset to false by LoginNavigator.closeAllPage.
     */
    public static Boolean sIsLoginPageShowing = false;

    static LoginListener sLoginListener;

    /**
     * Call once at startup. Only the password-change and phone-change routes go through a
     * LoginInterceptor. TextUtils.isEmpty rejects both null and empty tokens, so a cleared token
     * never triggers a user refresh.
     */
    public static void init(Context context) {
        Router.put("/passport/login", LoginActivity.class);
        Router.put("/passport/resister", RegisterActivity.class);
        Router.put("/passport/password/change", ChangePswActivity.class, new LoginInterceptor());
        Router.put("/passport/phone/change", ChangePhoneNumActivity.class, new LoginInterceptor());

        //当Token发现变化去更新用户信息
        TokenProvider.getInstance().getTokenObservable()
                .subscribeOn(Schedulers.io())
                .filter(s -> !TextUtils.isEmpty(s))
                .subscribe(token -> UserProvider.getInstance().refreshUserInfo(context));
    }

    @Deprecated
    public static void login(Context context, LoginListener loginListener) {
        // Clears any previous login before the listener is replaced, so the page always opens
        // logged out.
        cleanLoginInfo();

        sLoginListener = loginListener;
        new LoginNavigator(context).showLoginPage(null);
    }

    public interface LoginListener {
        void loginSuccess(LoginBean responseBody);
    }

    public interface LogoutListener {
        void logoutSuccess();
    }

    /**
     * Cleanup and afterLogout run in doOnNext on the main thread, so they happen only when the
     * logout request emits a response; afterLogout may be null.
     */
    public static void logout(Context context, Runnable afterLogout) {
        GomeClient.getInstance().logout(TokenProvider.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LoadingTransformer<>(context))
                .lift(new ApiErrorOperators2<>(context))
                .doOnNext(response -> cleanLoginInfo())
                .doOnNext(response -> {
                    if (afterLogout != null) {
                        afterLogout.run();
                    }
                })
                .subscribe();
    }

    public static void logout(Context context) {
        logout(context, null);
    }


    public static void cleanLoginInfo() {
        TokenProvider.getInstance().clean();
        // Overwrites the financial session with null, reversing what loginSuccess stored.
        SessionProvider.getInstance().saveSessionOf(SessionProvider.SessionType.financial, null);
        UserProvider.getInstance().cleanUser();
        TCAgent.removeGlobalKV("user_id");
    }
}
