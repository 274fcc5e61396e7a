/*
 * Actions on a message: "标为已读" (doMark), "删除" (doDelete) and "取消" (doCancel).
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;
import android.view.View;


/**
 * Three taps, three calls: the title line goes to doMark, the right-hand button to doDelete, the
 * left-hand one to doCancel; none closes the dialog, so the listener has to dismiss it.
 */
public class MessageDialog extends TextDialog {
    private OnClickListenerInterface clickListenerInterface;

    public MessageDialog(Context context) {
        // The content is null, so its text is hidden and only the title line and the two buttons
        // show.
        super(context, "标为已读", null, "取消", "删除");
        // The title line works as the third action.
        tv_title.setClickable(true);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the title does nothing.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doMark();
                }
            }
        });
    }

    public void setClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onOk() {
        if (clickListenerInterface != null) {
            clickListenerInterface.doDelete();
        }
    }

    @Override
    protected void onCancel() {
        if (clickListenerInterface != null) {
            clickListenerInterface.doCancel();
        }
    }

    public interface OnClickListenerInterface {
        void doMark();

        void doDelete();

        void doCancel();
    }
}
