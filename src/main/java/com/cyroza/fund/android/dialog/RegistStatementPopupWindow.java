/*
 * Full-screen registration-agreement prompt built like the other popup windows here: an inner
 * PopupWindow holds the inflated layout, and showTip and dismiss act on that window. Two statement
 * links open agreement pages in AgreementActivity without closing the prompt. Cancel and the root
 * view close it, and OK calls OnAgreementClickListener.agree before closing.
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
import com.cyroza.fund.android.base.webview.AgreementActivity;
import com.cyroza.fund.android.utils.SpannableUtil;

public class RegistStatementPopupWindow extends PopupWindow implements View.OnClickListener {


    TextView tvStatementRead;
    TextView tvStatementTip;
    TextView tvStatement1;
    TextView tvCancel;
    TextView tvOk;
    LinearLayout llRoot;

    private Activity activity;
    private PopupWindow popupWindow;
    public OnAgreementClickListener onAgreementClickListener;


    private final View contentView;
    TextView tvStatement3;
    TextView tvStatement2;
    TextView tvStatement4;

    public RegistStatementPopupWindow(Activity activity, OnAgreementClickListener onAgreementClickListener) {
        this.onAgreementClickListener = onAgreementClickListener;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // initView looks up seven ids in this layout and sets listeners on five of them, so each
        // of those ids must exist in it.
        contentView = inflater.inflate(R.layout.fund_popupwindow_regist_statement, null);
        ButterKnife.bind(contentView);
        // Fills the screen in both directions and is focusable.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        initView();
    }

    private void initView() {
        tvStatementRead = (TextView) contentView.findViewById(R.id.tv_statement_read);
        tvStatementTip = (TextView) contentView.findViewById(R.id.tv_statement_tip);
        tvStatement1 = (TextView) contentView.findViewById(R.id.tv_statement1);
        tvStatement2 = (TextView) contentView.findViewById(R.id.tv_statement2);
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        llRoot = (LinearLayout) contentView.findViewById(R.id.ll_root);

        // These five views share one listener, and onClick tells them apart by view id.
        tvStatement1.setOnClickListener(this);
        tvStatement2.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        llRoot.setOnClickListener(this);
        SpannableUtil.setTextSizeAndColor(tvStatementRead, 0, "#EF8321");
        SpannableUtil.setTextSizeAndColor(tvStatementTip, 0, "#EF8321");


    }

    @Override
    public void dismiss() {
        // Guarded so that closing an already hidden prompt does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showTip() {
        // A second call while the prompt is visible does nothing.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The agreement pages open over the prompt and dismiss is not called, so the prompt is
        // still there to accept or cancel afterwards.
        if (id == R.id.tv_statement1) {

            // Each link passes a page title and an HTML file name to AgreementActivity.
            AgreementActivity.intentStart(activity, "示例平台服务协议", "gm_agreement.html");
        } else if (id == R.id.tv_statement2) {
            AgreementActivity.intentStart(activity, "美付宝服务协议", "mfb_agreement.html");
        } else if (id == R.id.tv_cancel) {
            // Cancel closes without calling agree, so the listener hears only about acceptance.
            dismiss();
        } else if (id == R.id.tv_ok) {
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
