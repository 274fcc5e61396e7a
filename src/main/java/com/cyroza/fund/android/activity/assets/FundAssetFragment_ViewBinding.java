/*
 * Attaches each annotated view field of FundAssetFragment by finding its id in the given view and
 * casting it to the field's declared type, then sets all of them back to null on unbind.
 * Construction must happen once per inflated view, and unbind is allowed only once.
 */
package com.cyroza.fund.android.activity.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

/**
 * One instance serves one fragment and its view; the target is held until unbind.
 */
public class FundAssetFragment_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private FundAssetFragment target;

    @UiThread
    public FundAssetFragment_ViewBinding(FundAssetFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is missing from
        // the view or the view has another type, so every bound id must exist in the layout with
        // the matching widget class.
        target.tv_type_msg = Utils.findRequiredViewAsType(source, R.id.tv_type_msg, "field 'tv_type_msg'", TextView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.fund_total_sum = Utils.findRequiredViewAsType(source, R.id.fund_total_sum, "field 'fund_total_sum'", TextView.class);
        target.fund_total_meitianying_sum = Utils.findRequiredViewAsType(source, R.id.fund_total_meitianying_sum, "field 'fund_total_meitianying_sum'", TextView.class);
        target.fund_total_gold_sum = Utils.findRequiredViewAsType(source, R.id.fund_total_gold_sum, "field 'fund_total_gold_sum'", TextView.class);
        target.fund_unconfirmed_trade = Utils.findRequiredViewAsType(source, R.id.fund_unconfirmed_trade, "field 'fund_unconfirmed_trade'", TextView.class);
        target.hold_fund_list = Utils.findRequiredViewAsType(source, R.id.hold_fund_list, "field 'hold_fund_list'", ListView.class);
        target.meitianying_relative = Utils.findRequiredViewAsType(source, R.id.meitianying_relative, "field 'meitianying_relative'", RelativeLayout.class);
        target.gold_relative = Utils.findRequiredViewAsType(source, R.id.gold_relative, "field 'gold_relative'", RelativeLayout.class);
        target.investment_relative = Utils.findRequiredViewAsType(source, R.id.investment_relative, "field 'investment_relative'", RelativeLayout.class);
        target.fund_transaction_record_relative = Utils.findRequiredViewAsType(source, R.id.fund_transaction_record_relative, "field 'fund_transaction_record_relative'", RelativeLayout.class);
        target.sv_fund_asset = Utils.findRequiredViewAsType(source, R.id.sv_fund_asset, "field 'sv_fund_asset'", ScrollView.class);
        target.ll_no_list_result = Utils.findRequiredViewAsType(source, R.id.ll_no_list_result, "field 'll_no_list_result'", LinearLayout.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", Button.class);
        target.tv_fixed_investment = Utils.findRequiredViewAsType(source, R.id.tv_fixed_investment, "field 'tv_fixed_investment'", Button.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tv_asset_yes_income = Utils.findRequiredViewAsType(source, R.id.tv_asset_yes_income, "field 'tv_asset_yes_income'", TextView.class);
        target.tv_asset_fund_income = Utils.findRequiredViewAsType(source, R.id.tv_asset_fund_income, "field 'tv_asset_fund_income'", TextView.class);
        target.tv_asset_fund_income_date = Utils.findRequiredViewAsType(source, R.id.tv_asset_fund_income_date, "field 'tv_asset_fund_income_date'", TextView.class);
        target.ll_upload_id_card = Utils.findRequiredViewAsType(source, R.id.ll_upload_id_card, "field 'll_upload_id_card'", LinearLayout.class);
        target.btn_upload_id_card = Utils.findRequiredViewAsType(source, R.id.btn_upload_id_card, "field 'btn_upload_id_card'", Button.class);
        target.tv_upload_txt = Utils.findRequiredViewAsType(source, R.id.tv_upload_txt, "field 'tv_upload_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundAssetFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind call fails
        // at the check above.
        this.target = null;

        // After this point the fragment's bound fields are null, so fragment code that runs
        // afterwards and reads them, such as a late network callback, gets null.
        target.tv_type_msg = null;
        target.ll_back = null;
        target.fund_total_sum = null;
        target.fund_total_meitianying_sum = null;
        target.fund_total_gold_sum = null;
        target.fund_unconfirmed_trade = null;
        target.hold_fund_list = null;
        target.meitianying_relative = null;
        target.gold_relative = null;
        target.investment_relative = null;
        target.fund_transaction_record_relative = null;
        target.sv_fund_asset = null;
        target.ll_no_list_result = null;
        target.tv_buy = null;
        target.tv_fixed_investment = null;
        target.ll_bottom = null;
        target.tv_asset_yes_income = null;
        target.tv_asset_fund_income = null;
        target.tv_asset_fund_income_date = null;
        target.ll_upload_id_card = null;
        target.btn_upload_id_card = null;
        target.tv_upload_txt = null;
    }
}
