/*
 * Announces a new app version with its notes: "立即更新" confirms, "以后再说" cancels (hidden for
 * a forced update); taps go to the listener.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

public class VersionDialog extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public VersionDialog(Context context, String versionName, String versionContent) {
        super(context, "发现新版本 " + versionName, versionContent, "以后再说", "立即更新");
    }

    public void setClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void hideCancelBtn() {
        setCancelText(null);
    }

    @Override
    protected void onOk() {
        if (clickListenerInterface != null) {
            clickListenerInterface.doConfirm();
        }
    }

    @Override
    protected void onCancel() {
        if (clickListenerInterface != null) {
            clickListenerInterface.doCancel();
        }
    }

    public interface OnClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
