/*
 * Keeps the app's login state in one shared instance and tells the screens to refresh when it
 * changes. registerLoginListener subscribes to the token stream. An empty token clears the session
 * id and user and posts logout refresh events. A non-empty token goes to initLoginStatus, which
 * posts logged-in refresh events and fetches trade account info. sessionExchange sends a token to
 * the server and stores the returned session id, and it is the only place that id is set. isLogin
 * reads that id, so a token alone does not count as logged in.
 */
package com.cyroza.fund.android.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitHomeActivity;
import com.cyroza.fund.android.activity.goldetf.GoldETFMainFragment;
import com.cyroza.fund.android.activity.optional.fragment.OptionFundFragment;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.application.OnLoginStatusChanged;
import com.cyroza.fund.android.bean.SessionExchangeBean;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.channelhome.FundChannelHomePageNewViewModel;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.utils.BankUtils;
import com.cyroza.fund.android.utils.LogUtils;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.passport.Passport;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 登录代理
 */
public class LoginProxy {
    public static final String TAG = "LoginProxy";
    private static volatile  LoginProxy mInstance;//getInstance线程不安全，所以加volatile关键字
    /**
     * Listeners are called in the order they were added. A listener added twice is called twice.
     */
    private List<OnLoginStatusChanged> mLoginListenerList = new LinkedList<OnLoginStatusChanged>();
    /**
     * A non-empty value means logged in for isLogin. It is written only on a successful session
     * exchange and set to null when the token stream emits an empty token.
     */
    private String mSessionId;
    /**
     * The token subscription of the last registerLoginListener call.
     */
    private Subscription mTokenSubscription;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static LoginProxy getInstance(){//Double Check
        if (mInstance == null){
            synchronized (LoginProxy.class){
                if (mInstance == null){
                    mInstance = new LoginProxy();
                }
            }
        }
        return mInstance;
    }

    /**
     * 显示登录
     */
    public void showLogin(Context context,  Passport.LoginListener loginListener) {
        // The listener is passed through unchanged, including the null sent by the one-argument
        // overload.
        Passport.login(context, loginListener);
    }

    public void showLogin(Context context) {
        showLogin(context,null);
    }

    /**
     * 注册登录监听
     */
    public void registerLoginListener() {
        // A new registration replaces the previous one (the Application may be created again in
        // the same process, as under Robolectric), so each token is handled once.
        if (mTokenSubscription != null) {
            mTokenSubscription.unsubscribe();
        }
        mTokenSubscription = TokenProvider.getInstance().getTokenObservable()
                .filter(new Func1<String, Boolean>() {//检验入参token
                    @Override
                    public Boolean call(String s) {
                        LogUtils.d(TAG,"filte s empty:"+TextUtils.isEmpty(s));
                        // TextUtils.isEmpty is true for both null and "", so either one is handled
                        // as a logout.
                        if(TextUtils.isEmpty(s)){
                            mSessionId = null;
                            ApplicationInstaller.setUser(null);
                            //登录注销的时候 刷新首页
                            FundChannelHomePageNewViewModel.eventPost(
                                    new MessageEvent.FundHomeMessage(false,true));
                            //登录注销的时候 刷新资产
                            MessageEvent.AssetStatusChange evn = new MessageEvent.AssetStatusChange(false);
                            // Marks the event as an explicit logout rather than just a
                            // not-logged-in status.
                            evn.isLogout = true;
                            FundAssetActivity.eventPost(evn);
                            //登录注销的时候 刷新自选
                            OptionFundFragment.eventPost(new MessageEvent.OptionFundStatusChange(false));
                        }
                        // Only non-empty tokens pass the filter, so the subscriber never runs for
                        // a logout.
                        return !TextUtils.isEmpty(s);
                    }
                }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                initLoginStatus(s);
                // The session exchange sets the session id that isLogin reads and tells the
                // registered OnLoginStatusChanged listeners.
                sessionExchange(s);
            }

        });

    }

    /**
     * Leaves mSessionId untouched, so isLogin keeps its current answer until sessionExchange
     * succeeds. An empty token does nothing here.
     */
    public void initLoginStatus(String token) {
        if(!TextUtils.isEmpty(token)) {
            //刷新黄金页面状态
            GoldETFMainFragment.eventPost(new MessageEvent.GoldStatusChange(true));
            //刷新资产页面状态
            FundAssetActivity.eventPost(new MessageEvent.AssetStatusChange(true));
            //刷新自选页面状态
            OptionFundFragment.eventPost(new MessageEvent.OptionFundStatusChange(true));
            //登录注销的时候 刷新首页
            FundChannelHomePageNewViewModel.eventPost(
                    new MessageEvent.FundHomeMessage(false,true));
            //登录注销的时候 刷新每日领益
            EverydayProfitHomeActivity.eventPost(
                    new MessageEvent.OpenAccountSuccess(true));

            // Runs after every refresh event has been posted.
            BankUtils.getUserTradeAccInfo();
            LogUtils.d(TAG, "new token received");
        }
    }


    /**
     * 把token凭证发送到基金后台进行会话交换
     * @param token 会话交换，从服务器获取sessionid
     */
    public void sessionExchange(final String token){
        // The request carries one form parameter, "token".
        final List<OkHttpHelper.Param> exchangeParamList = new ArrayList<OkHttpHelper.Param>();
        exchangeParamList.add(new OkHttpHelper.Param("token",token));
        OkHttpHelper.post("https://m.fund.example/m/v1/tyrk/sessionExchange", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG,"session exchange response received");
                //刷新黄金页面状态
                GoldETFMainFragment.eventPost(new MessageEvent.GoldStatusChange(true));
                //刷新资产页面状态
                FundAssetActivity.eventPost(new MessageEvent.AssetStatusChange(true));

                Gson gson = new Gson();
                try {
                    // A malformed body, or an empty one that parses to null, ends in the catch
                    // below and leaves mSessionId as it was.
                    SessionExchangeBean exchangeBean = gson.fromJson(response, SessionExchangeBean.class);
                    // With no data, the stored session id stays as it was and no listener is
                    // notified.
                    if(exchangeBean.data != null){
                        // The id is stored before the listeners are notified, so a listener that
                        // calls isLogin already sees true.
                        mSessionId = exchangeBean.data.sessionId;
                        noticeLoginListener(exchangeBean.data.sessionId);
                        //登录注销的时候 刷新首页
                        FundChannelHomePageNewViewModel.eventPost(
                                new MessageEvent.FundHomeMessage(false,true));
                        //查看银行卡超市中状态
                        BankUtils.getUserTradeAccInfo();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // A failed request is only logged, and the login state stays as it was.
                exception.printStackTrace();
            }
        }, exchangeParamList);
    }


    /**
     * 注册自动登录回调
     */
    public boolean registerLoginChangeListener(OnLoginStatusChanged onLoginStatusChanged){
        return mLoginListenerList.add(onLoginStatusChanged);
    }


    public boolean unRegisterLoginChangeListener(OnLoginStatusChanged onLoginStatusChanged){
        // Returns false when the listener was never registered. Only the first matching entry is
        // removed.
        return mLoginListenerList.remove(onLoginStatusChanged);
    }

    /**
     * 有客户登录通知
     */
    private void noticeLoginListener(String sessionId){
        if(mLoginListenerList.isEmpty()){
            return;
        }
        // A listener must not register or unregister during this callback, because changing the
        // list while the for-each loop runs it throws ConcurrentModificationException.
        for(OnLoginStatusChanged onLoginStatusChanged:mLoginListenerList){
            onLoginStatusChanged.onLoginStatusChanged(sessionId);
        }
    }


    /**
     * 判断是否已经登录
     */
    public boolean isLogin() {
        return isLogin(null);
    }

    /**
     * 判断是否已经登录，如没有且ctx不为空则显示登录
     */
    public boolean isLogin(Context ctx) {
        // For example, with mSessionId null and a non-null ctx, the login screen is opened and the
        // method returns false. With a null ctx it only returns false.
        boolean isLogin = !TextUtils.isEmpty(mSessionId);
        if(!isLogin&&ctx!=null){
            showLogin(ctx);
        }
        return isLogin;
    }

    public void logout(){
        // No parameters are sent. On success only the cookies are cleared, and mSessionId is not
        // changed here.
        OkHttpHelper.post("https://m.fund.example/m/v1/tyrk/logout", new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                OkHttpHelper.clearCookies();
            }

            @Override
            public void onFailure(Exception exception) {
                exception.printStackTrace();
            }
        }, null);
    }
}
