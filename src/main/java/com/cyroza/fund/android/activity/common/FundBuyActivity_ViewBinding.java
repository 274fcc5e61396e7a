/*
 * Connects the fields of a FundBuyActivity to views in its layout and later releases them, through
 * the ButterKnife Unbinder contract. The constructor looks up every view by resource id under a
 * root view and stores it straight into the activity's fields, so those fields must be visible to
 * this package. unbind() reverses this once: it drops the held activity and sets each of the same
 * fields to null, and a second call throws. The constructor and unbind() must name the same
 * fields, because a field that is bound but never cleared keeps its view reachable from the
 * activity after unbinding.
 */
package com.cyroza.fund.android.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;

/**
 * Holds no state besides the activity it writes into; every view reference lives on the activity
 * itself.
 */
public class FundBuyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(), and it is the marker that the bindings
     * are still live.
     */
    private FundBuyActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs; otherwise the required lookups below find nothing and fail.
     */
    @UiThread
    public FundBuyActivity_ViewBinding(FundBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the views can be searched for under a subtree instead of the whole
     * window.
     */
    @UiThread
    public FundBuyActivity_ViewBinding(FundBuyActivity target, View source) {
        this.target = target;

        // Each lookup is required. If the id is absent under source, or the view is not of the
        // given class, ButterKnife raises an exception whose message includes the quoted field
        // description. A layout change that drops or retypes one of these views therefore fails
        // here at bind time, not later through a null field.
        target.ll_back_msg = Utils.findRequiredViewAsType(source, R.id.ll_back_msg, "field 'll_back_msg'", LinearLayout.class);
        target.ll_fundNameCode = Utils.findRequiredViewAsType(source, R.id.ll_fundNameCode, "field 'll_fundNameCode'", LinearLayout.class);
        target.tv_type_msg = Utils.findRequiredViewAsType(source, R.id.tv_type_msg, "field 'tv_type_msg'", TextView.class);
        // Bound as a drawee SimpleDraweeView rather than a plain ImageView, so the layout element
        // must be that class or a subclass of it.
        target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", SimpleDraweeView.class);
        target.tv_bank_name_end_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_end_num, "field 'tv_bank_name_end_num'", TextView.class);
        target.tv_bank_limit = Utils.findRequiredViewAsType(source, R.id.tv_bank_limit, "field 'tv_bank_limit'", TextView.class);
        target.tv_buy_fundName = Utils.findRequiredViewAsType(source, R.id.tv_buy_fundName, "field 'tv_buy_fundName'", TextView.class);
        target.txt_poundage = Utils.findRequiredViewAsType(source, R.id.txt_poundage, "field 'txt_poundage'", TextView.class);
        target.txt_preferential = Utils.findRequiredViewAsType(source, R.id.txt_preferential, "field 'txt_preferential'", TextView.class);
        target.tv_operate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tv_operate'", TextView.class);
        target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
        // The only RelativeLayout in this set; changing its layout tag to another container type
        // would make this type check fail.
        target.rl_mty_top_notify = Utils.findRequiredViewAsType(source, R.id.rl_mty_top_notify, "field 'rl_mty_top_notify'", RelativeLayout.class);
        target.ll_everydayprofit_close = Utils.findRequiredViewAsType(source, R.id.ll_everydayprofit_close, "field 'll_everydayprofit_close'", LinearLayout.class);
        // The one editable input bound for the activity.
        target.edit_min_buy = Utils.findRequiredViewAsType(source, R.id.edit_min_buy, "field 'edit_min_buy'", EditText.class);
        target.tv_sure_pay = Utils.findRequiredViewAsType(source, R.id.tv_sure_pay, "field 'tv_sure_pay'", TextView.class);
        target.everyday_profit_layout = Utils.findRequiredViewAsType(source, R.id.everyday_profit_layout, "field 'everyday_profit_layout'", LinearLayout.class);
        target.fund_bank_layout = Utils.findRequiredViewAsType(source, R.id.fund_bank_layout, "field 'fund_bank_layout'", LinearLayout.class);
        target.tv_everydayprofit = Utils.findRequiredViewAsType(source, R.id.tv_everydayprofit, "field 'tv_everydayprofit'", TextView.class);
        target.tv_everydayprofit_rate = Utils.findRequiredViewAsType(source, R.id.tv_everydayprofit_rate, "field 'tv_everydayprofit_rate'", TextView.class);
        target.tv_everydayprofit_limit = Utils.findRequiredViewAsType(source, R.id.tv_everydayprofit_limit, "field 'tv_everydayprofit_limit'", TextView.class);
        target.tv_everydayprofit_disable = Utils.findRequiredViewAsType(source, R.id.tv_everydayprofit_disable, "field 'tv_everydayprofit_disable'", TextView.class);
        // Two checkboxes bound separately; nothing here links their checked states, so any rule
        // between them is left to the activity.
        target.cb_mty_pay_way = Utils.findRequiredViewAsType(source, R.id.cb_mty_pay_way, "field 'cb_mty_pay_way'", CheckBox.class);
        target.cb_bank_pay_way = Utils.findRequiredViewAsType(source, R.id.cb_bank_pay_way, "field 'cb_bank_pay_way'", CheckBox.class);
        target.iv_everydayprofit_icon = Utils.findRequiredViewAsType(source, R.id.iv_everydayprofit_icon, "field 'iv_everydayprofit_icon'", ImageView.class);
        target.ll_everydayprofit_toward_right = Utils.findRequiredViewAsType(source, R.id.ll_everydayprofit_toward_right, "field 'll_everydayprofit_toward_right'", LinearLayout.class);
        target.ll_error_notify = Utils.findRequiredViewAsType(source, R.id.ll_error_notify, "field 'll_error_notify'", LinearLayout.class);
        target.warm_tips = Utils.findRequiredViewAsType(source, R.id.warm_tips, "field 'warm_tips'", TextView.class);
        // The notice views are bound out of numeric order and no notice 3 is bound; each lookup is
        // independent, so the order of these statements has no effect.
        target.ll_combine_bottom_notice2 = Utils.findRequiredViewAsType(source, R.id.ll_combine_bottom_notice2, "field 'll_combine_bottom_notice2'", LinearLayout.class);
        target.ll_combine_bottom_notice1 = Utils.findRequiredViewAsType(source, R.id.ll_combine_bottom_notice1, "field 'll_combine_bottom_notice1'", LinearLayout.class);
        target.tv_combine_bottom_notice1 = Utils.findRequiredViewAsType(source, R.id.tv_combine_bottom_notice1, "field 'tv_combine_bottom_notice1'", TextView.class);
        target.tv_combine_bottom_notice2 = Utils.findRequiredViewAsType(source, R.id.tv_combine_bottom_notice2, "field 'tv_combine_bottom_notice2'", TextView.class);
        target.tv_combine_bottom_notice4 = Utils.findRequiredViewAsType(source, R.id.tv_combine_bottom_notice4, "field 'tv_combine_bottom_notice4'", TextView.class);
        target.ll_combine_bottom_notice4 = Utils.findRequiredViewAsType(source, R.id.ll_combine_bottom_notice4, "field 'll_combine_bottom_notice4'", LinearLayout.class);
        target.cb_combine_bottom_notice4 = Utils.findRequiredViewAsType(source, R.id.cb_combine_bottom_notice4, "field 'cb_combine_bottom_notice4'", CheckBox.class);
    }

    /**
     * May succeed only once; a second call reaches the null check and throws IllegalStateException
     * with the message shown.
     */
    @Override
    @CallSuper
    public void unbind() {
        FundBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this instance already counts as unbound while the local
        // copy is still used below.
        this.target = null;

        // Nulls every field that the constructor set, in the same order, so the activity stops
        // holding references to its layout's views.
        target.ll_back_msg = null;
        target.ll_fundNameCode = null;
        target.tv_type_msg = null;
        target.iv_bank_logo = null;
        target.tv_bank_name_end_num = null;
        target.tv_bank_limit = null;
        target.tv_buy_fundName = null;
        target.txt_poundage = null;
        target.txt_preferential = null;
        target.tv_operate = null;
        target.tv_notify = null;
        target.rl_mty_top_notify = null;
        target.ll_everydayprofit_close = null;
        target.edit_min_buy = null;
        target.tv_sure_pay = null;
        target.everyday_profit_layout = null;
        target.fund_bank_layout = null;
        target.tv_everydayprofit = null;
        target.tv_everydayprofit_rate = null;
        target.tv_everydayprofit_limit = null;
        target.tv_everydayprofit_disable = null;
        target.cb_mty_pay_way = null;
        target.cb_bank_pay_way = null;
        target.iv_everydayprofit_icon = null;
        target.ll_everydayprofit_toward_right = null;
        target.ll_error_notify = null;
        target.warm_tips = null;
        target.ll_combine_bottom_notice2 = null;
        target.ll_combine_bottom_notice1 = null;
        target.tv_combine_bottom_notice1 = null;
        target.tv_combine_bottom_notice2 = null;
        target.tv_combine_bottom_notice4 = null;
        target.ll_combine_bottom_notice4 = null;
        target.cb_combine_bottom_notice4 = null;
    }
}
