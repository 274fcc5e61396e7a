/*
 * Binds RechargeActivity's views to its fields and the confirm button to onConfirm, as ButterKnife does at bind; unbind clears them once.
 */
package com.cyroza.fund.android.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

/**
 * Each target field it assigns must be visible from this package, because the constructor writes
 * them directly and unbind nulls them again.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null here means the bindings were already
     * cleared.
     */
    private RechargeActivity target;

    /**
     * The confirm view is kept only so unbind can take its click listener off after the target's
     * fields are cleared.
     */
    private View view_bt_confirm;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Looks views up from the window's decor view, so the activity's layout must already be
        // set when this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is not in the layout or the view
        // is not of the given class, so a renamed id or changed widget fails at bind time.
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", LinearLayout.class);
        target.ed_money01 = Utils.findRequiredViewAsType(source, R.id.ed_money01, "field 'ed_money01'", EditText.class);
        target.ed_paypassword = Utils.findRequiredViewAsType(source, R.id.ed_paypassword, "field 'ed_paypassword'", EditText.class);
        target.tv_bankname01 = Utils.findRequiredViewAsType(source, R.id.tv_bankname01, "field 'tv_bankname01'", TextView.class);
        // The confirm button is looked up once and serves both as a field and as the click source;
        // castView then checks that it really is a Button.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onConfirm'");
        target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
        view_bt_confirm = view;
        // DebouncingOnClickListener drops further clicks until the main thread's next turn, so a
        // fast double tap calls onConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", SimpleDraweeView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankWeihao = Utils.findRequiredViewAsType(source, R.id.tv_bank_weihao, "field 'tvBankWeihao'", TextView.class);
        target.tv_code_name = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tv_code_name'", TextView.class);
        target.tv_seven_day = Utils.findRequiredViewAsType(source, R.id.tv_seven_day, "field 'tv_seven_day'", TextView.class);
        target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
        target.tv_sevenprofit = Utils.findRequiredViewAsType(source, R.id.tv_sevenprofit, "field 'tv_sevenprofit'", TextView.class);
        target.re_layout_funddetail = Utils.findRequiredViewAsType(source, R.id.re_layout_funddetail, "field 're_layout_funddetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind fails here instead of nulling fields that may already belong to a new
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_back = null;
        target.ed_money01 = null;
        target.ed_paypassword = null;
        target.tv_bankname01 = null;
        target.bt_confirm = null;
        target.tv_explain = null;
        target.tvAmount = null;
        target.ivBankLogo = null;
        target.tvBankName = null;
        target.tvBankWeihao = null;
        target.tv_code_name = null;
        target.tv_seven_day = null;
        target.tv_profit = null;
        target.tv_sevenprofit = null;
        target.re_layout_funddetail = null;

        // view_bt_confirm is always set whenever target was, so it is non-null at this point.
        view_bt_confirm.setOnClickListener(null);
        view_bt_confirm = null;
    }
}
