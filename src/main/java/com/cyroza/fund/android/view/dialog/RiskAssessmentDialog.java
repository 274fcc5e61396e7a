/*
 * Asks the user to take (or retake) the risk assessment before trading; taps go to the listener.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

public class RiskAssessmentDialog extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public RiskAssessmentDialog(Context context, String content) {
        super(context, null, content, "取消", "去评估");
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
