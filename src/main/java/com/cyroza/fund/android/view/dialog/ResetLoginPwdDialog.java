/*
 * The login password must be reset: "取消" or "重置密码", which opens the forgot-password screen.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;
import android.content.Intent;

public class ResetLoginPwdDialog extends TextDialog {

    public ResetLoginPwdDialog(Context context, String content) {
        super(context, null, content, "取消", "重置密码");
    }

    @Override
    protected void onOk() {
        dismiss();
        context.startActivity(new Intent().setClassName(context, SolveProblemDialog.FORGOT_PWD_ACTIVITY));
    }
}
