/*
 * Shows a full-screen agreement prompt whose OK button reports consent through
 * OnAgreementClickListener.agree and then closes the prompt. The class extends PopupWindow but
 * displays nothing itself. All showing and hiding go through an inner PopupWindow built from the
 * inflated layout, and both showTip and the overridden dismiss check its state before acting.
 */
package com.cyroza.fund.android.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.utils.SpannableUtil;

public class OneAccPassPopupWindow extends PopupWindow implements View.OnClickListener {


    TextView tvStatementRead;
    TextView tvStatementTip;
    TextView tvCancel;
    TextView tvOk;
    LinearLayout llRoot;

    private Activity activity;
    private PopupWindow popupWindow;
    public OnAgreementClickListener onAgreementClickListener;


    /**
     * Inflated once in the constructor. initView looks up tv_statement_read, tv_statement_tip,
     * tv_ok and ll_root in it, so the layout must contain those ids.
     */
    private final View contentView;
    TextView tvStatement1;
    TextView tvStatement2;

    public OneAccPassPopupWindow(Activity activity, OnAgreementClickListener onAgreementClickListener) {
        this.onAgreementClickListener = onAgreementClickListener;
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.fund_popupwindow_one_acc_pass, null);
        ButterKnife.bind(contentView);
        // Fills the screen in both directions and is created focusable, so it takes key input such
        // as Back while open.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        initView();
    }

    private void initView() {
        tvStatementRead = (TextView) contentView.findViewById(R.id.tv_statement_read);
        tvStatementTip = (TextView) contentView.findViewById(R.id.tv_statement_tip);
        tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        llRoot = (LinearLayout) contentView.findViewById(R.id.ll_root);

        tvOk.setOnClickListener(this);
        llRoot.setOnClickListener(this);
        SpannableUtil.setTextSizeAndColor(tvStatementRead, 0, "#EF8321");
        SpannableUtil.setTextSizeAndColor(tvStatementTip, 0, "#EF8321");
    }

    /**
     * Overridden so that closing this object closes the inner window that is actually on screen.
     * The isShowing check makes repeat calls harmless.
     */
    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Centred on the activity's decor view. A second call while the window is visible does
     * nothing, so prompts never stack.
     */
    public void showTip() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs before the window closes. Without a listener, OK only closes the
        // prompt.
        if (id == R.id.tv_ok) {
            if (onAgreementClickListener != null) {
                onAgreementClickListener.agree();
            }
            dismiss();
        } else if (id == R.id.ll_root) {
            dismiss();
        }
    }

    public void setOnAgreementClickListener(OnAgreementClickListener onAgreementClickListener) {
        this.onAgreementClickListener = onAgreementClickListener;
    }

    public interface OnAgreementClickListener {
        void agree();
    }
}
