/*
 * Binds the acceptance-result activity's annotated fields to views found under a root view, and
 * routes taps on the confirm button to btConfirm through a debouncing listener. unbind reverses
 * every step and may run only once. The decor-view constructor needs the content view to be set
 * already, because each required lookup throws when its id is missing or has the wrong type.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CurrentTreasureAcceptanceResultActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value marks the bindings as cleared.
     */
    private CurrentTreasureAcceptanceResultActivity target;

    /**
     * Kept so that unbind can detach the click listener, since the button field on the activity is
     * set to null first.
     */
    private View btConfirmView;

    @UiThread
    public CurrentTreasureAcceptanceResultActivity_ViewBinding(CurrentTreasureAcceptanceResultActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be somewhere in
        // the activity's current layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrentTreasureAcceptanceResultActivity_ViewBinding(final CurrentTreasureAcceptanceResultActivity target,
                                                        View source) {
        this.target = target;

        // The quoted description appears only in the exception message when the view is missing or
        // is not a TextView.
        target.tv_currency_type = Utils.findRequiredViewAsType(source, R.id.tv_currency_type,
                "field 'tv_currency_type'", TextView.class);
        target.tv_result_cash = Utils.findRequiredViewAsType(source, R.id.tv_result_cash,
                "field 'tv_result_cash'", TextView.class);
        target.tv_bank_count = Utils.findRequiredViewAsType(source, R.id.tv_bank_count,
                "field 'tv_bank_count'", TextView.class);
        target.view_up_line = Utils.findRequiredView(source, R.id.view_up_line,
                "field 'view_up_line'");
        target.view_down_line = Utils.findRequiredView(source, R.id.view_down_line,
                "field 'view_down_line'");
        target.tv_acceptance_success = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_success,
                "field 'tv_acceptance_success'", TextView.class);
        target.tv_acceptance_time = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_time,
                "field 'tv_acceptance_time'", TextView.class);
        target.tv_arrival_time01 = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time01,
                "field 'tv_arrival_time01'", TextView.class);
        target.tv_arrival_time = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time,
                "field 'tv_arrival_time'", TextView.class);
        // One view serves both a field and a click method, so the description names both for error
        // messages.
        View bt_confirm = Utils.findRequiredView(source, R.id.bt_confirm,
                "field 'bt_confirm' and method 'btConfirm'");
        // Casts the looked-up view to Button for the field. The listener below is attached to the
        // same view object.
        target.bt_confirm = Utils.castView(bt_confirm, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
        btConfirmView = bt_confirm;
        // The debouncing listener filters out rapid repeat taps, so a double tap cannot run
        // btConfirm twice.
        bt_confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btConfirm();
            }
        });
        target.mViewUpLinePay = Utils.findRequiredView(source, R.id.view_up_line_pay,
                "field 'mViewUpLinePay'");
        target.mViewDownLinePay = Utils.findRequiredView(source, R.id.view_down_line_pay,
                "field 'mViewDownLinePay'");
        target.mIvYuanSuccess = Utils.findRequiredViewAsType(source, R.id.iv_yuan_success,
                "field 'mIvYuanSuccess'", ImageView.class);
        target.mTvArrivalTime02 = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time02,
                "field 'mTvArrivalTime02'", TextView.class);
        target.mTvArrivalTime03 = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time_03,
                "field 'mTvArrivalTime03'", TextView.class);
        target.mTvQuxian = Utils.findRequiredViewAsType(source, R.id.tv_quxian,
                "field 'mTvQuxian'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentTreasureAcceptanceResultActivity target = this.target;
        // A second unbind call fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, so a repeated call is detected even if a
        // later step throws.
        this.target = null;

        // Each bound field is set back to null so the activity no longer holds references to the
        // views.
        target.tv_currency_type = null;
        target.tv_result_cash = null;
        target.tv_bank_count = null;
        target.view_up_line = null;
        target.view_down_line = null;
        target.tv_acceptance_success = null;
        target.tv_acceptance_time = null;
        target.tv_arrival_time01 = null;
        target.tv_arrival_time = null;
        target.bt_confirm = null;
        target.mViewUpLinePay = null;
        target.mViewDownLinePay = null;
        target.mIvYuanSuccess = null;
        target.mTvArrivalTime02 = null;
        target.mTvArrivalTime03 = null;
        target.mTvQuxian = null;

        // Removing the listener breaks its reference to the activity, which it captured as target.
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
    }
}
