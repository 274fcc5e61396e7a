/*
 * Notice with a title, a content text and one button; the tap goes to the listener.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

public class CustomDialogOk extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public CustomDialogOk(Context context, String title, String content, String ok) {
        super(context, title, content, null, ok);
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
