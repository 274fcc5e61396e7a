/*
 * Callback that receives the user code when the login status changes.
 */
package com.cyroza.fund.android.application;

public interface OnLoginStatusChanged {

    void onLoginStatusChanged(String usercode);
}
