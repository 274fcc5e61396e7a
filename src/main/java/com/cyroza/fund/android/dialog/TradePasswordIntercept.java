/*
 * Gate before a trade is sent: asks for the trade password in a PopEnterPassword and hands it to
 * the callback once six digits are in; the cancel icon closes it without a trade.
 */
package com.cyroza.fund.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.view.NumKeyboardPop.PasswordInputInterface;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;

public class TradePasswordIntercept {
    private Context context;
    private PasswordInputInterface passwordInputInterface;

    public TradePasswordIntercept(Context context, PasswordInputInterface passwordInputInterface) {
        this.context = context;
        this.passwordInputInterface = passwordInputInterface;
    }

    public void doIntercept() {
        final PopEnterPassword popEnterPassword = new PopEnterPassword((Activity) context, R.style.ActionSheetDialogStyle);
        popEnterPassword.getPwdView().setOnFinishInput(new PasswordInputInterface() {
            @Override
            public void inputFinish(String password) {
                popEnterPassword.dismiss();
                if (passwordInputInterface != null) {
                    passwordInputInterface.inputFinish(password);
                }
            }
        });
        popEnterPassword.getPwdView().getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEnterPassword.dismiss();
            }
        });
        popEnterPassword.show();
    }
}
