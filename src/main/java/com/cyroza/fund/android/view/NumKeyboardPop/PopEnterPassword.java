/*
 * Bottom sheet holding a PasswordView for entering the six-digit trade password.
 */
package com.cyroza.fund.android.view.NumKeyboardPop;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The theme passed in decides the dialog's look.
 */
public class PopEnterPassword extends Dialog {
    private final PasswordView pwdView;

    public PopEnterPassword(Activity context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        pwdView = new PasswordView(context);
        setContentView(pwdView);
        Window window = getWindow();
        // Docks the dialog at the bottom, full width and only as tall as the keypad.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callers attach the finish listener and the cancel action through the inner view.
     */
    public PasswordView getPwdView() {
        return pwdView;
    }
}
