/*
 * Download progress of a new app version (0-100).
 */
package com.cyroza.fund.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VersionUpdateDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView tv_progress;

    public VersionUpdateDialog(Context context) {
        super(context);
        setTitle("正在下载新版本");
        // Neither back nor a tap outside closes it; the caller has to dismiss it when the download
        // ends.
        setCancelable(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        // The horizontal style draws a bar that fills to a value; the default style would be an
        // endless spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 lets the progress value be the percentage itself.
        progressBar.setMax(100);
        layout.addView(progressBar);
        tv_progress = new TextView(context);
        tv_progress.setText("0%");
        layout.addView(tv_progress);
        setContentView(layout);
    }

    /**
     * Expects 0 to 100: 45 fills the bar to 45 of 100 and shows "45%"; the bar clamps values
     * outside that range, but the text shows them as passed.
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        tv_progress.setText(progress + "%");
    }
}
