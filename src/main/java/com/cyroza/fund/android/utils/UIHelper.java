/*
 * Screen helpers shared by the tab host.
 */
package com.cyroza.fund.android.utils;

import android.app.Activity;

import com.cyroza.fund.android.proxy.LoginProxy;

public class UIHelper {

    /** Opens the unified login page. */
    public static void showLogin(Activity activity) {
        LoginProxy.getInstance().showLogin(activity);
    }
}
