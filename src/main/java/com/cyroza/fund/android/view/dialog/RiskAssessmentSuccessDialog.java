/*
 * Shows the risk level the assessment gave; the tap goes to the listener.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

/**
 * Only the confirm button shows, as the cancel text is null; its tap does not close the dialog, so
 * doConfirm has to dismiss it, and with no listener the button does nothing.
 */
public class RiskAssessmentSuccessDialog extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public RiskAssessmentSuccessDialog(Context context, String content) {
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
