/*
 * Static helpers that act on the Context or Activity passed in. They read the installed package's
 * version, send the user to gesture-password login or the normal login flow, show a
 * risk-assessment prompt dialog, and hide the soft keyboard.
 */
package com.cyroza.fund.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.me.HandPasswordLoginActivity;
import com.cyroza.fund.android.activity.me.RiskAssessmentReadyActivity;
import com.cyroza.fund.android.dialog.CommonDialog;
import com.cyroza.fund.android.proxy.LoginProxy;

/**
 * @Description : 公用方法
 */

public class Common {

    /**
     * 获取版本号
     */
    public static int getVerCode(Context context) {
        // Stays -1 if the package lookup fails, so callers can tell a failed lookup from a real
        // version code.
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verCode;
    }

    /**
     * 获取版本名
     */
    public static String getVerName(Context context) {
        // Stays empty if the package lookup fails.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verName;
    }

    /**
     * Looks in ACache for a gesture password stored under the phone number saved in SPUtils as
     * "phone". If a non-empty byte array is found, the user goes to gesture-password login.
     * Otherwise a not-logged-in toast is shown and the login flow is opened through LoginProxy.
     */
    public static void getsurePassword(Activity activity) {
        ACache mCache = ACache.getInstance(activity);
        String userName = SPUtils.getString(activity, "phone", "");
        byte[] gesturePassword = mCache.getAsBinary(userName);
        if (gesturePassword != null && gesturePassword.length > 0) {
            activity.startActivity(new Intent(activity, HandPasswordLoginActivity.class));
        } else {
            ToastUtils.show(activity, Constants.NOTLOGIN);
            LoginProxy.getInstance().showLogin(activity);
        }
    }

    /**
     * 去风评弹框
     */
    public static void showToAssessmentDialog(final Context mContext) {
        final CommonDialog toAssessmentDialog = new CommonDialog(mContext, "风险提示", mContext.getResources().getString(R.string.please_risk_assessment));
        toAssessmentDialog.setButtonText("取消", "立即评估");
        // Both callbacks dismiss the dialog first. Only doConfirm then goes on to open the risk
        // assessment start screen with the same context.
        toAssessmentDialog.setOnDialogClicklistener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void doConfirm() {
                toAssessmentDialog.dismiss();
                RiskAssessmentReadyActivity.intentStart(mContext);
            }

            @Override
            public void doCancel() {
                toAssessmentDialog.dismiss();
            }
        });
        toAssessmentDialog.show();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Activity mContext) {
        // A finishing activity is skipped, so no input-method call is made for a window that is
        // being torn down.
        if (mContext.isFinishing()) {
            return;
        } else {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The system may return no InputMethodManager; the method then returns without doing
            // anything.
            if (imm == null) {
                return;
            }
            // The decor view's window token hides the keyboard whichever view in the window has
            // focus. Flag 0 adds no extra conditions on hiding.
            imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
