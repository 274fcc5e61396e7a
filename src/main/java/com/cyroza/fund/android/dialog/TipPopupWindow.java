/*
 * Full-screen tip with a single OK button. The constructor inflates the tip layout into an inner
 * focusable PopupWindow. showTip displays it centred on the activity's decor view if it is not
 * already showing, and the overridden dismiss closes it.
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

import com.cyroza.fund.android.R;

public class TipPopupWindow extends PopupWindow implements View.OnClickListener {

    private PopupWindow popupWindow;
    private Activity activity;
    private TextView tv_ok;
    private LinearLayout ll_root;

    public TipPopupWindow(Activity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.fund_popupwindow_tip, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        this.activity = context;
        init(contentView);
    }

    private void init(View contentView){
        // The layout must contain tv_ok and ll_root. tv_ok is given the click listener here.
        tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        ll_root = (LinearLayout) contentView.findViewById(R.id.ll_root);
        tv_ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Compares view references rather than ids, so only the exact views found in init match.
        if (v == tv_ok) {
            dismiss();
        }else if(v == ll_root){
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showTip() {
        // A second call while the tip is visible does nothing, so tips never stack.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
