/*
 * Tells that the login has expired (or is missing) and offers to log in again through the
 * unified login page. Shown with a support fragment manager; showing it while it is already up
 * does nothing.
 */
package com.cyroza.fund.android.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.cyroza.fund.android.proxy.LoginProxy;

public class LoginAgainDialog extends DialogFragment {

    private boolean addPending;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addPending = false;
        return new TextDialog(getActivity(), null, "您的登录已失效，请重新登录", "取消", "重新登录") {
            @Override
            protected void onOk() {
                dismiss();
                LoginProxy.getInstance().showLogin(getActivity());
            }
        };
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded() || addPending || manager.findFragmentByTag(tag) == this) {
            return;
        }
        addPending = true;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
