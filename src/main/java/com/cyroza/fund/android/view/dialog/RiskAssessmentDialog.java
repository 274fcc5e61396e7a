/*
 * Risk notice before a trade: asks for the risk assessment, or shows the risk message for the user to confirm the
 * trade; taps go to the listener.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

public class RiskAssessmentDialog extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public RiskAssessmentDialog(Context context, String content) {
        super(context, null, content, "取消", "确定");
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
