/*
 * Interprets OkHttpHelper string responses by their JSON code field and routes each one. Success
 * codes pass the full body to the subclass's success method. A missing or session-expired code
 * triggers login, one code leads to account opening, and another opens the supplement screen.
 * Anything else shows the server's msg and fails. The activity is held weakly, and autoJump
 * decides whether navigation happens.
 */
package com.cyroza.fund.android.net;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.register.activity.OpenAccountSupplementActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.base.BaseModel;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpRedirectCallBack<T> extends OkHttpHelper.ResultCallback<String> {
    /**
     * Weak, so a pending request does not keep a closed screen alive; every use first checks that
     * the activity still exists and is not finishing.
     */
    private WeakReference<FragmentActivity> mActivity;
    /**
     * When false, login and account-opening navigation are skipped, but onAutoJump is still
     * called.
     */
    private boolean autoJump;

    public OkHttpRedirectCallBack(FragmentActivity activity) {
        this(activity, true);
    }

    public OkHttpRedirectCallBack(FragmentActivity activity, boolean autoJump) {
        this.mActivity = new WeakReference<>(activity);
        this.autoJump = autoJump;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.d("okhttp",response);
        // An empty body fails before any JSON parsing is attempted.
        if (response == null || TextUtils.isEmpty(response)) {
            onFailure(new RuntimeException("response is null"));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString returns "" for a missing code, which sends the response into the relogin
            // branch below.
            String code = jsonObject.optString("code");
            //无返回码或登录过期
            if (TextUtils.isEmpty(code) || Constants.ETS2B300.equals(code) || Constants.ETS5BP9951.equals(code) || "1234".equals(code)) {
                // The login check runs before the success check, so a body without a code never
                // reaches success.
                onRelogin();
                onAutoJump(LOGIN);
                return;
            }

            //负责不跳转页面
            if (Constants.CODE0000.equals(code) || Constants.ETS5BP0000.equals(code) || "1240".equals(code) || "1241".equals(code)) {
                // The subclass receives the whole raw JSON text, not just a data field.
                success(response);
            } else {
                if ("1238".equals(code)) {
                    openAccount();
                    onAutoJump(OPEN_ACCOUNT);
                } else if ("1239".equals(code)) {   //开户中
                    // Opens the supplement screen with BaseModel.context, so this happens even
                    // when autoJump is false or the activity is gone; no failure callback follows.
                    OpenAccountSupplementActivity.intentStart(BaseModel.context);
                } else {
                    if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
                        // The toast needs a live activity, but the failure below is reported
                        // either way.
                        String msg = jsonObject.optString("msg");
                        ToastUtils.show(mActivity.get(), msg);
                    }
                    onFailure(new RuntimeException("wrong response code"));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is passed to onFailure unchanged.
            onFailure(e);
        }

    }

    public abstract void success(String response);

    private void openAccount() {
        if (autoJump && mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            ToastUtils.show(mActivity.get().getString(R.string.please_acc));
            FundRouter.getInstance().uri(mActivity.get(), "/open_count").startActivity();
            // The current screen is finished after the open-account route starts, so the user does
            // not return to it.
            mActivity.get().finish();
        }
    }

    private void onRelogin() {
        if (autoJump && mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
            LoginProxy.getInstance().showLogin(mActivity.get());
        }
    }

    public static final int LOGIN = 0;
    public static final int OPEN_ACCOUNT = 1;

    /**
     * By default both LOGIN and OPEN_ACCOUNT are reported as a "login expired" failure; subclasses
     * override this to react to each jumpType.
     */
    protected void onAutoJump(int jumpType) {
        onFailure(new RuntimeException("login expired"));
    }
}
