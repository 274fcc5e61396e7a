/*
 * Tells that a fund belongs to the 美天盈 product and offers to go on to its top-up; taps go to the listener.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

public class FundFromMTYDialog extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public FundFromMTYDialog(Context context, String content) {
        super(context, null, content, "取消", "继续购买");
    }

    /** Sets the texts of the cancel and the confirm button. */
    public void setMessage(String cancel, String ok) {
        bt_cancel.setText(cancel);
        bt_ok.setText(ok);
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
            clickListenerInterface.doCancel();
        }
    }

    public interface OnClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
