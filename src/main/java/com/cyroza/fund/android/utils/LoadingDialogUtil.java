/*
 * Keeps one shared loading dialog for the whole app and counts how many callers have asked for it.
 * show creates the dialog on first use and increments the count; dismiss decrements it and closes
 * and drops the dialog only when the count reaches zero, so overlapping requests share one dialog.
 * Both methods are synchronized on the class, and each show needs a matching dismiss.
 */
package com.cyroza.fund.android.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;

import com.cyroza.fund.android.R;

public class LoadingDialogUtil {
    /**
     * Affects only dialogs created afterwards; a dialog already showing keeps its old layout.
     */
    public static void setDialogViewRes(@LayoutRes int res) {
        sDialogViewRes = res;
    }

    /**
     * 当前弹窗数量
     **/
    static int sCount;
    static int sDialogViewRes = R.layout.fund_loading;
    /**
     * dialog实例
     **/
    static AlertDialog sAlertDialog;
    /**
     * The current dialog was cancelled by the user rather than closed by dismiss
     **/
    static boolean sCancelled;

    /**
     * 弹出dialog（可多次调用，只会弹出一次）
     */
    public synchronized static void show(Context context) {
        if (sAlertDialog == null) {
            // The first caller's Context builds the dialog, and later callers reuse it even from a
            // different Context.
            sAlertDialog = createDialog(context);
            sCancelled = false;
        }
        sCount++;
        sAlertDialog.show();
    }

    /**
     * 关闭dialog (只有当sCount为0时才会被关闭）
     */
    public synchronized static void dismiss() {
        if (sAlertDialog == null) {
            if (sCancelled) {
                return;
            }
            throw new IllegalStateException("LoadingDialogUtil.show() must be called first!");
        }
        sCount--;
        // Two shows then one dismiss leave sCount at 1 and the dialog visible; the second dismiss
        // reaches 0 and closes it.
        if (sCount==0){
            sAlertDialog.dismiss();
            sAlertDialog = null;
        }
    }

    /**
     * 创建默认dialog
     */
    private static AlertDialog createDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(sDialogViewRes)
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling, for example with the back key, clears the reference and the count so
                // the next show builds a new dialog.
                synchronized (LoadingDialogUtil.class) {
                    if (sAlertDialog == dialog) {
                        sAlertDialog = null;
                        sCount = 0;
                        sCancelled = true;
                    }
                }
            }
        });
        // Transparent window background so only the loading layout is visible, not the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
