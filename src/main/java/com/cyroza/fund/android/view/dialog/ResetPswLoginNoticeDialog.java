/*
 * Tells that the password changed and the user must log in again; the tap goes to the listener.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

public class ResetPswLoginNoticeDialog extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public ResetPswLoginNoticeDialog(Context context, String content) {
        super(context, null, content, null, "确定");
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

    public interface OnClickListenerInterface {
        void doConfirm();
    }
}
