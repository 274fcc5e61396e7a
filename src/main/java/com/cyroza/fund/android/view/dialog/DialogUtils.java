/*
 * Dialog shortcuts.
 */
package com.cyroza.fund.android.view.dialog;

import android.app.Activity;

public class DialogUtils {

    /**
     * A new TelDialog on each call, showing the number and dialing it on "呼叫".
     */
    public static void showCallPhoneDialog(Activity activity, String tel) {
        new TelDialog(activity, tel).show();
    }
}
