/*
 * Explains a portfolio's performance benchmark (its name and weight), closed by its bottom button.
 */
package com.cyroza.fund.android.view.dialog;

import android.content.Context;

public class CombineCloseBtnInBottomDialog extends TextDialog {

    public CombineCloseBtnInBottomDialog(Context context, String benchmarkName, String benchmarkPercent) {
        super(context, "业绩比较基准", benchmarkName + " " + benchmarkPercent, null, "关闭");
    }
}
