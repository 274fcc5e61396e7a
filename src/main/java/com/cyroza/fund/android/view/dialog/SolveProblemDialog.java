/*
 * Login problem: the message with "取消" and a way out chosen by type: Constants.CUSTOMER_SERVICE
 * dials customer service, Constants.FORGOT_PWD opens the forgot-password screen.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyroza.fund.android.utils.Constants;

public class SolveProblemDialog extends TextDialog {
    static final String CUSTOMER_SERVICE_TEL = "4000-000-000";
    static final String FORGOT_PWD_ACTIVITY = "com.cyroza.fund.android.activity.user.NewForgotPwdOneActivity";
    private final String type;

    public SolveProblemDialog(Context context, String content, String type) {
        super(context, null, content, "取消",
                Constants.CUSTOMER_SERVICE.equals(type) ? "联系客服" : "找回密码");
        this.type = type;
    }

    @Override
    protected void onOk() {
        dismiss();
        if (Constants.CUSTOMER_SERVICE.equals(type)) {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CUSTOMER_SERVICE_TEL)));
        } else {
            context.startActivity(new Intent().setClassName(context, FORGOT_PWD_ACTIVITY));
        }
    }
}
