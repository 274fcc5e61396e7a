/*
 * Connects the activity's annotated view fields to the inflated layout, and disconnects them
 * later. The one-argument constructor uses the window's decor view as the root, so it must run
 * after the layout has been set. The two-argument form looks up every id under the given root and
 * casts it to the field's type. unbind clears the stored target first and then nulls each field,
 * so a second call fails instead of touching an activity that is already cleared.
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

public class FundAssetActivity_ViewBinding implements Unbinder {
    private FundAssetActivity target;

    @UiThread
    public FundAssetActivity_ViewBinding(FundAssetActivity target) {
        // The decor view contains the content set by setContentView, so every id below is searched
        // from there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundAssetActivity_ViewBinding(FundAssetActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, throws. The quoted
        // field name is what appears in that error message.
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
        FundAssetActivity target = this.target;
        // Guards against a second unbind, since target is null once this method has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so they can be freed
        // along with the window.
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
