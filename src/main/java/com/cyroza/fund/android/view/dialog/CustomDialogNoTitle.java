/*
 * Question without a title: the content and two buttons named by the caller; taps go to the listener.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

/**
 * Neither tap closes this dialog: onOk and onCancel only call the listener, so the listener has to
 * dismiss it, and with no listener set both buttons do nothing.
 */
public class CustomDialogNoTitle extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    /**
     * A null cancel text hides the cancel button and the line between the buttons, leaving the ok
     * button alone.
     */
    public CustomDialogNoTitle(Context context, String content, String cancel, String ok) {
        super(context, null, content, cancel, ok);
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
