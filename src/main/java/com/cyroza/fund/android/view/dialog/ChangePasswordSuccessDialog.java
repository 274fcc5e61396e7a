/*
 * Tells that the password changed; one button named by the caller, and a "取消" button only when
 * showCancel is set. Taps go to the listener.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

public class ChangePasswordSuccessDialog extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public ChangePasswordSuccessDialog(Context context, String content, String ok, boolean showCancel) {
        super(context, null, content, showCancel ? "取消" : null, ok);
    }

    public void setClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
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
            clickListenerInterface.doCancle();
        }
    }

    public interface OnClickListenerInterface {
        void doConfirm();

        void doCancle();
    }
}
