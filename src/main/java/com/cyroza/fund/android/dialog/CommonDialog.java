/*
 * Builds a dialog with a title, a content text and two buttons. The view is built in the
 * constructor, so callers can set texts and visibilities before show. onCreate only attaches that
 * prepared view and sizes the window. Both buttons and the checkbox report through one inner
 * listener to the caller's OnDialogClickListener, and the checkbox state is kept as a flag string.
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
public class CommonDialog extends Dialog {
    private View view;
    private Context context;
    private TextView tv_title;
    private TextView tv_content;
    private CheckBox cb_notify;
    private Button bt_cancel;
    private Button bt_ok;
    private View title_line;
    private View content_line;
    private View btn_line;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Stays null until the checkbox is first clicked, then becomes "1" or "0". Clicks are recorded
     * only while a dialog listener is set.
     */
    private String checkFlag;
    private String title;
    private String content;

    public CommonDialog(Context context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        // The views are inflated here rather than in onCreate, so setters called right after
        // construction find them present.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires requestWindowFeature to be called before setContentView, so this order
        // must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen width. For example, a 1080-pixel-wide screen gives 864, and
        // the cast truncates any fraction.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
        dialogWindow.setAttributes(lp);
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.fund_dialog_common, null);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        cb_notify = (CheckBox) view.findViewById(R.id.cb_notify);
        bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        bt_ok = (Button) view.findViewById(R.id.bt_ok);
        title_line = view.findViewById(R.id.title_line);
        content_line = view.findViewById(R.id.content_line);
        btn_line = view.findViewById(R.id.btn_line);

        setTitleText(title);
        setContentText(content);

        clickListener listener = new clickListener();
        bt_ok.setOnClickListener(listener);
        bt_cancel.setOnClickListener(listener);
        cb_notify.setOnClickListener(listener);
        // The checkbox starts unchecked; the flag is set only by later clicks, not by this call.
        cb_notify.setChecked(false);
    }

    public void setContentText(String content) {
        // Null content hides both the text and its separator line. Any non-null value, including
        // empty text, shows them.
        if (content != null) {
            setContentVisibility(View.VISIBLE);
            tv_content.setText(content);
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
        // A null argument keeps that button's current text, so a caller can relabel just one
        // button.
        if (cancel != null) {
            bt_cancel.setText(cancel);
        }
        if (ok != null) {
            bt_ok.setText(ok);
        }
    }

    public void setContentVisibility(int visibility) {
        tv_content.setVisibility(visibility);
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
     * The separator between the buttons is shown only when both buttons are visible; for example,
     * hiding cancel also hides it.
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

    public void setContentGravity(int gravity) {
        tv_content.setGravity(gravity);
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no listener set, clicks do nothing at all. Even with one set, neither button
            // closes the dialog by itself, so the listener must call dismiss.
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
