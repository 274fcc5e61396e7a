/*
 * Base of the app's text dialogs: an optional title, a content text and one or two buttons on the
 * shared fund_dialog_common layout, at 80% of the screen width. Subclasses pick the texts and
 * turn the button taps into their own listener calls.
 */
package com.cyroza.fund.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.fund.android.R;

abstract class TextDialog extends Dialog {
    protected final Context context;
    protected final View view;
    protected final TextView tv_title;
    protected final TextView tv_content;
    protected final Button bt_cancel;
    protected final Button bt_ok;

    TextDialog(Context context, String title, String content, String cancel, String ok) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.fund_dialog_common, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        bt_ok = (Button) view.findViewById(R.id.bt_ok);
        view.findViewById(R.id.cb_notify).setVisibility(View.GONE);
        setTitleText(title);
        setContentText(content);
        setCancelText(cancel);
        setOkText(ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
        getWindow().setAttributes(lp);
    }

    void setTitleText(String title) {
        tv_title.setText(title);
        tv_title.setVisibility(title == null ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.title_line).setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    void setContentText(String content) {
        tv_content.setText(content);
        tv_content.setVisibility(content == null ? View.GONE : View.VISIBLE);
    }

    /** null hides the cancel button and the line between the buttons. */
    void setCancelText(String cancel) {
        bt_cancel.setText(cancel);
        bt_cancel.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.btn_line).setVisibility(cancel == null ? View.GONE : View.VISIBLE);
    }

    void setOkText(String ok) {
        bt_ok.setText(ok);
    }

    /** The right-hand button; closes the dialog unless a subclass does otherwise. */
    protected void onOk() {
        dismiss();
    }

    /** The left-hand button. */
    protected void onCancel() {
        dismiss();
    }
}
