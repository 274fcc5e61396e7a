/*
 * Explains the gold products (what they track and how they trade), closed by its bottom button.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

import com.cyroza.fund.android.R;

public class CloseBtnInBottomDialog extends TextDialog {

    public CloseBtnInBottomDialog(Context context) {
        super(context, context.getString(R.string.gold_tip_title), context.getString(R.string.gold_tip_content), null, "关闭");
    }
}
