/*
 * Does the same job as CommonDialog, but from its own layout and with a body split into two text
 * views filled from content1 and content2. The views are built in the constructor so that setters
 * work before show. Clicks reach the caller's OnDialogClickListener through one inner listener,
 * and the checkbox state is kept as "1" or "0".
 */
package com.cyroza.fund.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyroza.fund.android.R;

/**
 * 通用dialog
 */
public class CommonScrollViewDialog extends Dialog {
    private View view;
    private Context context;
    private TextView tv_title;
    private TextView tv_content1;
    private TextView tv_content2;
    private CheckBox cb_notify;
    private Button bt_cancel;
    private Button bt_ok;
    private View content_line;
    private View btn_line;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Stays null until the checkbox is first clicked while a dialog listener is set.
     */
    private String checkFlag;
    private String title;
    private String content1;
    private String content2;

    public CommonScrollViewDialog(Context context, String title, String content1, String content2) {
        super(context);
        this.context = context;
        this.title = title;
        this.content1 = content1;
        this.content2 = content2;
        // The views are prepared before onCreate, so callers can set texts and buttons right after
        // construction.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to come before setContentView, as Android requires, so these
        // lines must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the display width, truncated. For example, 720 pixels gives 576.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
        dialogWindow.setAttributes(lp);
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.fund_scrollview_dialog_common, null);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content1 = (TextView) view.findViewById(R.id.tv_content_1);
        tv_content2 = (TextView) view.findViewById(R.id.tv_content_2);
        cb_notify = (CheckBox) view.findViewById(R.id.cb_notify);
        bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        bt_ok = (Button) view.findViewById(R.id.bt_ok);
        content_line = view.findViewById(R.id.content_line);
        btn_line = view.findViewById(R.id.btn_line);

        setTitleText(title);
        setContentText(content1, content2);

        clickListener listener = new clickListener();
        bt_ok.setOnClickListener(listener);
        bt_cancel.setOnClickListener(listener);
        cb_notify.setOnClickListener(listener);
        cb_notify.setChecked(false);
    }

    public void setContentText(String content1, String content2) {
        // Visibility depends on content1 alone: a null content1 hides both texts even when
        // content2 is set. A null content2 leaves the second view's text as it is.
        if (content1 != null) {
            setContentVisibility(View.VISIBLE);
            tv_content1.setText(content1);
            if (content2 != null) {
                tv_content2.setText(content2);
            }
        } else {
            setContentVisibility(View.GONE);
        }
    }

    public void showCheckBox() {
        cb_notify.setVisibility(android.view.View.VISIBLE);
    }

    public void setTitleText(String title) {
        if (title != null) {
            setTitleVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            setTitleVisibility(View.GONE);
        }
    }

    public void setButtonText(String cancel, String ok) {
        // A null label keeps that button's existing text.
        if (cancel != null) {
            bt_cancel.setText(cancel);
        }
        if (ok != null) {
            bt_ok.setText(ok);
        }
    }

    public void setContentVisibility(int visibility) {
        tv_content1.setVisibility(visibility);
        tv_content2.setVisibility(visibility);
        content_line.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        tv_title.setVisibility(visibility);
    }

    public void setCancelBtnVisibility(int visibility) {
        bt_cancel.setVisibility(visibility);
        setBtnLineVisibility();
    }

    public void setOKBtnVisibility(int visibility) {
        bt_ok.setVisibility(visibility);
        setBtnLineVisibility();
    }

    /**
     * The separator is shown only when both buttons are visible.
     */
    private void setBtnLineVisibility() {
        if ((bt_cancel.getVisibility() == View.VISIBLE) && (bt_ok.getVisibility() == View.VISIBLE)) {
            btn_line.setVisibility(View.VISIBLE);
        } else {
            btn_line.setVisibility(View.GONE);
        }
    }

    public void setBtnVisibility(int visibility) {
        bt_cancel.setVisibility(visibility);
        bt_ok.setVisibility(visibility);
        setBtnLineVisibility();
    }

    public void setOnDialogClicklistener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void doConfirm();

        void doCancel();
    }

    public String getCheckState() {
        return checkFlag;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set. The buttons do not dismiss the dialog
            // themselves, so callers must call dismiss in their handlers.
            if (onDialogClickListener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.bt_ok) {
                onDialogClickListener.doConfirm();
            } else if (id == R.id.bt_cancel) {
                onDialogClickListener.doCancel();
            } else if (id == R.id.cb_notify) {
                if (cb_notify.isChecked()) {
                    checkFlag = "1";
                } else {
                    checkFlag = "0";
                }
            }
        }
    }

}
