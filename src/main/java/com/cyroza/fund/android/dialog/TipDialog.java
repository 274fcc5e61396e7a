/*
 * An explanation with a single button (e.g. "我知道了") that closes it.
 */
package com.cyroza.fund.android.dialog;

import android.content.Context;
import android.view.View;

public class TipDialog extends CommonDialog {

    /**
     * Both callbacks only dismiss, so whichever one CommonDialog calls, the dialog just closes and
     * nothing else happens; GONE, unlike INVISIBLE, also frees the layout space of the view it
     * hides.
     */
    public TipDialog(Context context, String content, String button) {
        super(context, null, content);
        setCancelBtnVisibility(View.GONE);
        setButtonText(null, button);
        setOnDialogClicklistener(new OnDialogClickListener() {
            @Override
            public void doConfirm() {
                dismiss();
            }

            @Override
            public void doCancel() {
                dismiss();
            }
        });
    }
}
