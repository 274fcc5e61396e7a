/*
 * Two forms: with a Context only, a question whose title, content and button texts the caller
 * sets, taps going to the listener; with a string resource, an explanation of that text with one
 * "知道了" button that closes it.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

public class CustomDialog extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public CustomDialog(Context context) {
        super(context, null, null, "取消", "确定");
    }

    public CustomDialog(Context context, int contentRes) {
        super(context, null, context.getString(contentRes), null, "知道了");
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setContent(String content) {
        setContentText(content);
    }

    public void setCancelButtonText(String text) {
        setCancelText(text);
    }

    public void setOkButtonText(String text) {
        setOkText(text);
    }

    public void setClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onOk() {
        if (clickListenerInterface != null) {
            clickListenerInterface.doConfirm();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCancel() {
        if (clickListenerInterface != null) {
            clickListenerInterface.doCancel();
        } else {
            dismiss();
        }
    }

    public interface OnClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
