/*
 * Keeps app-wide static state: the application context, a Handler and its thread id, a list of
 * activities, login flags and the current user. The flags and the user are cached in fields and
 * also persisted through SPUtils. initialize must run once with the Application before any
 * persisting setter or getter, because mContext is only assigned there. It registers route paths
 * with Router, starts Fresco, and installs lifecycle callbacks that count started activities to
 * spot foreground and background switches. It then saves channel metadata and secure-code values,
 * and finally asks LoginProxy to restore login from an existing token. Getters return the field
 * when it is filled and otherwise load the persisted value into it.
 */
package com.cyroza.fund.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.activity.common.FundBuyActivity;
import com.cyroza.fund.android.activity.common.FundDetailActivity;
import com.cyroza.fund.android.activity.common.FundRedemActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitHomeActivity;
import com.cyroza.fund.android.activity.goldetf.GoldETFMainActivity;
import com.cyroza.fund.android.activity.market.FundSupermarketActivity;
import com.cyroza.fund.android.activity.me.RiskAssessmentReadyActivity;
import com.cyroza.fund.android.activity.newcombineinvest.CombineInvestListActivity;
import com.cyroza.fund.android.activity.optional.OptionFundActivity;
import com.cyroza.fund.android.activity.prtferre.PreferreActivity;
import com.cyroza.fund.android.activity.register.activity.OpenAccountActivity;
import com.cyroza.fund.android.activity.register.activity.OpenAccountSupplementActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.activity.router.RouterManager;
import com.cyroza.fund.android.bean.User;
import com.cyroza.fund.android.channelhome.FundChannelHomePage;
import com.cyroza.fund.android.entrance.MainProxyActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTFundChooseActivity;
import com.cyroza.fund.android.intelligent.activity.ZNDTPlanDetailActivity;
import com.cyroza.fund.android.net.HttpHeaderUtil.GetSecureCode;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.SPUtils;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.core.router.Interceptor;
import com.galvevo.core.router.Router;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ApplicationInstaller {

    public static String mCustomerId = "";

    //是否已注册补充两步
    public static String isRegisterCode = "";

    //是否登录过
    public static String isPassportLogin = "";

    //是否触发恒生登录
    public static String isHangSengLogin = "";

    //是否已登录
    public static String LoginFlag = "";

    /** The Constant alreadyLogin. */
    public static final String alreadyLogin = "1";// 已经登录

    /** The Constant noLogin. */
    public static final String noLogin = "0";

    //退出登录标识 true 为退出
    public static boolean isSafeExit = false;

    //是否是点击自选基金
    public static boolean isClickMe = false;

    //是否跳转到"我的"界面
    public static boolean isToMeFragment = false;

    //是否要去注册的状态一
    public static boolean isToRegisterOne = false;


    /**
     * Preference keys for the values written by setPassportLogiin, setHangSengLogin and setUser;
     * renaming one leaves values saved earlier under the old key unread.
     */
    private static String mPassportLoginKey = "mPassportLogin";

    private static String mHangSengLoginKey = "mHangSengLoginKey";

    private static String mUserKey = "mUser";

    /**
     * Set from application.getApplicationContext() in initialize; every SPUtils call in this class
     * passes it, so those calls receive null if made before initialize.
     */
    private static Context mContext;

    /**
     * Filled only by addActivity, in insertion order, so exit can finish all recorded activities
     * at once.
     */
    private static List<Activity> mList = new LinkedList<Activity>();

    private static User mUser;

    private static Application mApplication;

    /**
     * Created in initialize with no Looper argument, so it posts to the thread that called
     * initialize; mMainThreadId holds that same thread's id from Process.myTid.
     */
    private static Handler mHandler;

    private static long mMainThreadId;

    private static final String TAG = "ApplicationInstaller";
    /**
     * Number of activities between onActivityStarted and onActivityStopped: going from 0 to 1
     * marks a return to the foreground, and going from 1 to 0 marks a move to the background.
     */
    public static int count = 0;
    /**
     * Set to true when the unlock broadcast is sent, so later returns to the foreground do not
     * send it again; this class never sets it back to false.
     */
    public static boolean isLock = false;//是否已弹出锁定界面
    /**
     * Milliseconds since the epoch of the last move to the background; 0 means there has been no
     * background switch yet, which keeps the lock check from firing on first launch.
     */
    public static long timeStart = 0;//记录app切出时间

    public static Context getContext() {
        return mContext;
    }

    /**
     * <p>Description: 添加Activity</p>
     *
     * @param activity 要记录的Activity
     */
    public static void addActivity(Activity activity) {
        // Null is accepted here; exit skips null entries.
        mList.add(activity);
    }

    /**
     * <p>Description: 将所有Activity 销毁</p>
     */
    public static void exit() {
        // The try wraps the whole loop, so an exception from one finish call stops the loop and
        // the remaining activities are not finished.
        try {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static long getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * <p>Description: set 当前用户信息</p>
     *
     * @param user 当前用户，为null时清空
     */
    public static void setUser(User user) {
        // A non-null user is cached and saved as Gson JSON under mUserKey; null clears the cache
        // and calls SPUtils.clearSp rather than removing only that key, and logOut takes this
        // path.
        if (user != null) {
            mUser = user;
            SPUtils.putString(mContext, mUserKey, new Gson().toJson(user));
        } else {
            mUser = null;
            SPUtils.clearSp(mContext);
            // The login flags were cleared with the rest of fund_config; drop their cached copies
            // too, so the getters read "0" again.
            isPassportLogin = "";
            isHangSengLogin = "";
        }
    }

    /**
     * <p>Description: 是否已经登录过</p>
     *
     * @param isPassportLogin 登录标识
     */
    public static void setPassportLogiin(String isPassportLogin) {
        // Updates the field and the persisted copy together, so getPassportLogin's cache and later
        // launches agree.
        ApplicationInstaller.isPassportLogin = isPassportLogin;
        SPUtils.putString(mContext, mPassportLoginKey, isPassportLogin);
    }

    /**
     * <p>Description: 触发恒生的登录</p>
     */
    public static void setHangSengLogin(String isHangSengLogin) {
        ApplicationInstaller.isHangSengLogin = isHangSengLogin;
        SPUtils.putString(mContext, mHangSengLoginKey, isHangSengLogin);
    }

    /**
     * <p>Description: 是否已经登录过</p>
     */
    public static String getPassportLogin() {
        // An empty field means the value is not loaded yet, and a missing key yields noLogin; with
        // nothing saved, the first call returns "0" and caches it, so later calls never reach
        // SPUtils again.
        if (!isPassportLogin.equals("")) {
            return isPassportLogin;
        }
        isPassportLogin = SPUtils.getString(mContext, mPassportLoginKey, noLogin);
        return isPassportLogin;
    }

    /**
     * <p>Description: 是否触发了恒生的登录</p>
     */
    public static String getHangSengLogin() {
        // Same cache-then-preferences lookup as getPassportLogin, also defaulting to noLogin.
        if (!isHangSengLogin.equals("")) {
            return isHangSengLogin;
        }
        isHangSengLogin = SPUtils.getString(mContext, mHangSengLoginKey, noLogin);
        return isHangSengLogin;
    }

    /**
     * <p>Description: Get user information</p>
     */
    public static User getUser() {
        // Three possible results: the cached user, a user parsed from saved JSON, or, when nothing
        // is saved, a new empty User that is cached so later calls return that same object.
        if (mUser != null) {
            return mUser;
        }

        String userString = SPUtils.getString(mContext, mUserKey, "");
        if (!userString.equals("")) {
            try {
                mUser = new Gson().fromJson(userString, User.class);
                return mUser;
            } catch (JsonSyntaxException e) {
                // Malformed JSON removes the saved entry and returns null this once; the next call
                // finds no saved string and returns a new empty User.
                e.printStackTrace();
                SPUtils.removeSomeOne(mContext, mUserKey);
                return null;
            }
        } else {
            mUser = new User();
            return mUser;
        }
    }

    /**
     * <p>Description: Logout</p>
     */
    public static void logOut() {
        setUser(null);
    }

    /**
     * 初始化，参数不为空
     */
    public static void initialize(@NonNull Application application) {
        mApplication = application;

        //公用页面
        Router.put("/fund/home", FundChannelHomePage.class);
        //自定义跳转逻辑
        Router.put("/fund/home/main", MainProxyActivity.class);
        // "/home" is the home the passport and web screens go back to
        Router.put("/home", MainProxyActivity.class);
        Router.put("/fund/invest/recommend", PreferreActivity.class);
        Router.put("/fund/invest/profitDaily", EverydayProfitHomeActivity.class);
        Router.put("/fund/gold/home", GoldETFMainActivity.class);
        Router.put("/fund/invest/detail/:fundCode/:userRiskLevel?/:alarmNoMore?", FundDetailActivity.class);
        Router.put("/fund/invest/buy/:fundCode/:fundName", FundBuyActivity.class);
        Router.put("/fund/invest/redeem/:fundCode/:fundName", FundRedemActivity.class);
        Router.put("/fund/zndt/home", ZNDTFundChooseActivity.class);
        Router.put("/fund/zndt/detail/:investId/:fundCode/:fundName", ZNDTPlanDetailActivity.class);
        Router.put("/fund/home/openaccount", OpenAccountActivity.class);
        Router.put("/fund/home/riskassessment", RiskAssessmentReadyActivity.class);
        Router.put("/fund/home/supplement", OpenAccountSupplementActivity.class);
        Router.put("/fund/home/fundSupermarket", FundSupermarketActivity.class);
        Router.put("/fund/home/combineInvestList", CombineInvestListActivity.class);
        Router.put("/fund/home/ptionalManageActivity", OptionFundActivity.class);
        // 资产页由FundAssetActivity自行启动
        Router.put("/fund/assets/fundassets", FundAssetActivity.class, new Interceptor() {
            @Override public boolean intercept(Router.Param param) {
                FundAssetActivity.intentStart(param.context);
                return true;
            }
        });

        // SoLoader, started by Fresco, reads the native library directory, which a host without
        // one (Robolectric) leaves null.
        if (application.getApplicationInfo().nativeLibraryDir == null) {
            application.getApplicationInfo().nativeLibraryDir = application.getApplicationInfo().dataDir + "/lib";
        }
        Fresco.initialize(application);
        // The steps below that use SPUtils or the package manager depend on this assignment, so it
        // has to stay ahead of them.
        mContext = application.getApplicationContext();
        mHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();

        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.v("devtag", activity + "onActivityStarted");
                // The foreground check runs only when no other activity is started, that is, while
                // count is still 0.
                if (count == 0) {

                    LogUtils.d("切到前台");
                    long time = new Date().getTime();
                    LogUtils.d("时间差" + (time - timeStart));
                    // Locks only if not already locked, the passport flag equals alreadyLogin, a
                    // background time exists and at least 60,000 ms have passed. Leaving at
                    // 1,000,000 ms and returning at 1,070,000 ms gives 70,000 and sends the
                    // broadcast; returning at 1,030,000 ms does not.
                    if (!isLock && ApplicationInstaller.getPassportLogin().equals(ApplicationInstaller.alreadyLogin) && timeStart != 0 && time - timeStart >= 60 * 1000) {
                        isLock = true;
                        //提示解锁
                        Intent intent = new Intent();
                        intent.setAction("GO_LOGIN");
                        // The intent carries only an action, so any receiver registered for
                        // GO_LOGIN gets it.
                        mApplication.sendBroadcast(intent);
                    }


                }
                // Incremented after the check, so the check above sees the count from before this
                // start.
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.v("devtag", activity + "onActivityStopped");
                // When moving between screens the new activity starts before the old one stops, so
                // the count goes 1, 2, 1 and never reaches 0 inside the app.
                count--;
                if (count == 0) {

                    timeStart = new Date().getTime();
                    LogUtils.d("切到后台-->" + timeStart);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mList.remove(activity);
            }
        });

        // If the manifest declares no meta-data, metaData is null and the resulting exception is
        // caught below, which also skips the secure-code steps.
        PackageManager pm = mContext.getPackageManager();
        try {

            ApplicationInfo applicationInfo =
                pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);

            String channelvalue = applicationInfo.metaData.getString("UMENG_CHANNEL");
            SPUtils.putString(mContext, Constants.meta_data_value, channelvalue);
            GetSecureCode.getInstance(mContext).getPhoneResolution();
            // The stored secure code is blanked before getSecureCode runs, so the value from an
            // earlier launch is not left in place.
            SPUtils.putString(mContext, Constants.secureCode, "");
            GetSecureCode.getInstance(mContext).getSecureCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login restore runs last, after the LoginProxy listener and FundRouter are set up.
        LoginProxy.getInstance().registerLoginListener();
        RouterManager.initRouter(FundRouter.getInstance());
        initLogin();
        // A token kept from the last run is exchanged for a fund session too, as a new one is.
        sessionExchange();

    }

    /**
     * Passes the TokenProvider token to LoginProxy.sessionExchange only when it is non-empty; any
     * exception is printed and swallowed.
     */
    private static void sessionExchange() {
        try {
            if (!TextUtils.isEmpty(TokenProvider.getInstance().getToken())) {
                LoginProxy.getInstance().sessionExchange(TokenProvider.getInstance().getToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as sessionExchange, but a token already present when initialize runs goes to
     * initLoginStatus instead.
     */
    private static void initLogin() {
        try {
            if (!TextUtils.isEmpty(TokenProvider.getInstance().getToken())) {
                LoginProxy.getInstance().initLoginStatus(TokenProvider.getInstance().getToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
