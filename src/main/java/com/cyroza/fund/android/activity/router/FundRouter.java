/*
 * Routes string keys to Activity classes and launches them. When the target class requires it, the
 * launch first waits on the user's account state, fetched from the server. A process-wide
 * singleton holds the key-to-class map that bind fills. uri builds a GomeIntent, which collects
 * extras before startActivity looks up the class. For classes implementing LoginInterceptable, an
 * asynchronous user-info request returns a userState that chooses the open-account screen, the
 * login proxy, the target or a toast. needLoginFlag is shared by every GomeIntent, so noLogin
 * affects whichever launch runs next.
 */
package com.cyroza.fund.android.activity.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.register.activity.OpenAccountActivity;
import com.cyroza.fund.android.bean.GetUserStateBean;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FundRouter {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * router.
     */
    private static volatile FundRouter mRouter;

    /**
     * Concurrent map, so keys may be bound and looked up from different threads. A later bind with
     * the same key replaces the earlier class, and a null key or class throws
     * NullPointerException.
     */
    private Map<String, Class<? extends Activity>> mClassMap;

    /**
     * Shared across all launches. True means interceptable classes go through the user-state
     * check; noLogin clears it and the next direct launch sets it back.
     */
    private boolean needLoginFlag = true;

    private FundRouter() {
        mClassMap = new ConcurrentHashMap<>();
    }

    public static FundRouter getInstance() {
        if (mRouter == null) {
            synchronized (FundRouter.class) {
                if (mRouter == null) {
                    mRouter = new FundRouter();
                }
            }
        }
        return mRouter;
    }

    public void bind(String key, Class<? extends Activity> cls) {
        mClassMap.put(key, cls);
    }

    /**
     * Fails fast on a null context. The key is not checked here, so an empty or unbound key only
     * shows up when startActivity runs.
     */
    public GomeIntent uri(Context context, String key) {
        if (context != null) {
            return new GomeIntent(context, key);
        } else {
            throw new RuntimeException("context can not be null");
        }
    }

    /**
     * Inner, non-static class, so it reads the enclosing router's map and login flag at launch
     * time rather than at creation.
     */
    public class GomeIntent {
        private Context mContext;
        private String mKey;
        private Intent mIntent;

        private GomeIntent(Context context, String key) {
            mIntent = new Intent();
            mContext = context;
            mKey = key;
        }

        /**
         * Every addParams overload writes into the same Intent and returns this, so calls chain.
         * Reusing a key overwrites its earlier value.
         */
        public GomeIntent addParams(String key, String value) {
            mIntent.putExtra(key, value);
            return this;
        }

        public GomeIntent addParams(String key, Parcelable value) {
            mIntent.putExtra(key, value);
            return this;
        }

        public GomeIntent addParams(String key, int value) {
            mIntent.putExtra(key, value);
            return this;
        }

        public GomeIntent addParams(String key, Serializable value) {
            mIntent.putExtra(key, value);
            return this;
        }

        /**
         * Does nothing for an empty key and only logs for a key never bound. Otherwise it launches
         * either directly or after the network check. On the check path this method returns at
         * once, and any launch happens later in the callback.
         */
        public void startActivity() {
            if (mContext == null || TextUtils.isEmpty(mKey)) {
                return;
            }

            final Class cls = mClassMap.get(mKey);
            if (cls == null) {
                LogUtils.e("class is never been regiter!!!");
                return;
            }
            // The flag is consulted only for interceptable classes. After noLogin, such a class
            // falls through to the direct branch below.
            if (LoginInterceptable.class.isAssignableFrom(cls) && needLoginFlag) { //需要进行登陆拦截
                String url = "https://m.app.example/m/v1/user/getUserInfo";
                OkHttpHelper.post(url, new OkHttpHelper.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (TextUtils.isEmpty(response)) { //判空
                            return;
                        }
                        GetUserStateBean bean = new Gson().fromJson(response, GetUserStateBean.class); // 解析

                        // A response whose code differs from Constants.request_success, or that
                        // parses to no bean, ends with no navigation and no message.
                        if (bean != null && bean.code.equals(Constants.request_success)) {

                            String userState = bean.data.userState;
                            // Example: userState "1" opens OpenAccountActivity instead of the
                            // requested class, "0" shows the login proxy, "2" opens the requested
                            // class with the collected extras, and anything else shows a toast.
                            if ("1".equals(userState)) { // 跳转到未开户界面
                                if (!(mContext instanceof Activity)) {
                                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                Intent intent = new Intent(mContext, OpenAccountActivity.class);
                                if (!(mContext instanceof Activity)) {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                mContext.startActivity(intent);

                            } else if ("0".equals(userState)) { // 跳转到登陆页面（通过Proxy的方式）
                                LoginProxy.getInstance().showLogin(mContext);

                            } else if ("2".equals(userState)) { // 跳转到目标页面
                                startActivity(mContext, mIntent, cls);

                            } else { //未知错误
                                ToastUtils.show(mContext.getString(R.string.try_it_later));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A network failure logs and shows a toast; the user sees no navigation.
                        LogUtils.w("startActivity onFailure");
                        ToastUtils.show(mContext.getString(R.string.try_it_later));
                    }
                }, null);

            } else { // 无需登陆拦截直接跳转
                // Resetting here makes one noLogin call last for exactly one direct launch.
                needLoginFlag = true;
                startActivity(mContext, mIntent, cls);
            }
        }

        /**
         * The parameters shadow the fields of the same names. A context that is not an Activity
         * needs FLAG_ACTIVITY_NEW_TASK to start an Activity, and setFlags replaces any flags
         * already on the intent. Returns false when startActivity throws, for example for an
         * Activity the system cannot resolve.
         */
        private boolean startActivity(Context mContext, Intent mIntent, Class cls) {
            if (!(mContext instanceof Activity)) {
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            boolean result = true;

            mIntent.setClass(mContext, cls);
            try {
                mContext.startActivity(mIntent);
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Always returns false. Its only effect is clearing needLoginFlag on the shared router.
     */
    public boolean noLogin() {
        needLoginFlag = false;
        return false;
    }
}
