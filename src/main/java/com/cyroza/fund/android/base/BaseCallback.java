/*
 * Base for OkHttpHelper result callbacks. It reads a JSON envelope from each response and routes
 * its code to relogin, account opening, the supplement screen, risk assessment or a toast, and it
 * hands only success codes to the subclass's success. Each step first checks that the context
 * still exists, meaning non-null and, for an Activity, not finishing, so nothing touches a closing
 * screen. Subclasses change the default handling through reLoginIntercept, supplementIntercept,
 * onCatch, onFinally and onComplete. Once parsing starts, onSuccess dismisses the loading dialog
 * in its finally block.
 */
package com.cyroza.fund.android.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.assets.FundAssetActivity;
import com.cyroza.fund.android.activity.register.activity.OpenAccountSupplementActivity;
import com.cyroza.fund.android.activity.router.FundRouter;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.net.OkHttpHelper;
import com.cyroza.fund.android.proxy.LoginProxy;
import com.cyroza.fund.android.utils.Common;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.ToastUtils;
import com.cyroza.fund.android.view.dialog.LoadingDialog;
import com.galvevo.core.net.TokenProvider;
import com.galvevo.passport.Passport;

import org.json.JSONObject;

/**
 *
 *  网络回调基类
 */
public abstract class BaseCallback<T> extends OkHttpHelper.ResultCallback<T> {

    private Context context;
    private LoadingDialog loadingDialog;

    /**
     * With the one-argument constructor loadingDialog stays null, and every dismiss step is
     * skipped.
     */
    public BaseCallback(Context context, LoadingDialog dialog) {
        this.context = context;
        this.loadingDialog = dialog;
    }

    public BaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(T response) {
        if (!isContextExist()) {
            return;
        }
        boolean failed = false;
        try {
            // The response's toString must be a JSON object; anything else throws and lands in the
            // catch below.
            JSONObject jsonObject = new JSONObject(response.toString());
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            // optString gives "" for a missing code, so such a response triggers no handler and no
            // success, though the finally block still runs.
            if (!TextUtils.isEmpty(code)) {
                // These codes log out through Passport only when a token exists, posting an
                // AssetStatusChange with isLogout set afterwards. They then show the login screen
                // unless reLoginIntercept returns true.
                if (Constants.ETS2B300.equals(code) || Constants.ETS5BP9951.equals(code)
                        || "1234".equals(code)) {
                    if (!TextUtils.isEmpty(TokenProvider.getInstance().getToken())) {
                        Passport.logout(context, new Runnable() {
                            @Override
                            public void run() {
                                MessageEvent.AssetStatusChange event
                                                = new MessageEvent.AssetStatusChange(false);
                                event.isLogout = true;
                                FundAssetActivity
                                                .eventPost(event);
                            }
                        });
                    }
                    if (!reLoginIntercept()) {
                        reLogin();
                    }
                } else if ("1238".equals(code)) {
                    openAccount();
                } else if ("1239".equals(code)) {
                    if (!supplementIntercept(response)) {
                        OpenAccountSupplementActivity.intentStart(context);
                    }
                } else if ("1240".equals(code) || "1241"
                                .equals(code)) {
                    Common.showToAssessmentDialog(context);
                } else if ("0000".equals(code) || "200"
                                .equals(code)) {
                    if (isContextExist()) {
                        success(response);
                    }
                } else {
                    // Any other code shows msg as a toast unless msg is empty or the code is
                    // "401".
                    if (!TextUtils.isEmpty(msg) && !"401".equals(code)) {
                        ToastUtils.show(msg);
                    }

                }
            }
        } catch (Exception e) {
            // Exceptions thrown inside success also end up here. On this path failure calls
            // onComplete, so the finally block skips it.
            e.printStackTrace();
            if (!isContextExist()) {
                return;
            }
            onCatch();
            failed = true;
            failure();
        } finally {
            dismissLoading();
            if (isContextExist()) {
                onFinally();
                if (!failed) {
                    onComplete();
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (!isContextExist()) {
            return;
        }
        failure();
    }

    protected boolean supplementIntercept(T response) {
        return false;
    }

    protected void failure() {
        // Dismisses without the isAdded check that dismissLoading makes.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils.show(Constants.NET_SERVER_ERROR);
        onComplete();
    }

    protected abstract void success(T response);

    protected void onFinally() {

    }

    protected void onComplete() {
    }

    protected boolean reLoginIntercept() {
        return false;
    }

    protected void onCatch() {

    }

    /**
     * A finishing Activity counts as gone, so callbacks that arrive after the screen closes do
     * nothing.
     */
    private boolean isContextExist() {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        return true;
    }

    private void reLogin() {
        if (!isContextExist()) {
            return;
        }

        LoginProxy.getInstance().showLogin(context);

    }

    private void openAccount() {
        if (!isContextExist()) {
            return;
        }
        ToastUtils.show(context.getString(R.string.please_acc));
        FundRouter.getInstance().uri(context, "/open_count").startActivity();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }
}
