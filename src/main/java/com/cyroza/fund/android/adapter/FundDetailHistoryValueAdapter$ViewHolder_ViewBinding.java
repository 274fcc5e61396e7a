/*
 * Connects the fields of FundDetailHistoryValueAdapter.ViewHolder to the views of one row. The
 * constructor looks up each view by id in source and assigns it, and unbind drops those references
 * again. ButterKnife.bind in the holder's constructor creates this object, so every id here must
 * exist as a TextView in the row layout.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundDetailHistoryValueAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FundDetailHistoryValueAdapter.ViewHolder target;

    @UiThread
    public FundDetailHistoryValueAdapter$ViewHolder_ViewBinding(FundDetailHistoryValueAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception quoting the field name when the id is missing from
        // source or is not a TextView.
        target.tv_value_date = Utils.findRequiredViewAsType(source, R.id.tv_value_date, "field 'tv_value_date'", TextView.class);
        target.tv_net_asset_value = Utils.findRequiredViewAsType(source, R.id.tv_net_asset_value, "field 'tv_net_asset_value'", TextView.class);
        target.tv_accumulated_net = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_net, "field 'tv_accumulated_net'", TextView.class);
        target.tv_day_amount_of_increase = Utils.findRequiredViewAsType(source, R.id.tv_day_amount_of_increase, "field 'tv_day_amount_of_increase'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundDetailHistoryValueAdapter.ViewHolder target = this.target;
        // target is cleared before the fields, so unbind works only once, and a second call throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_value_date = null;
        target.tv_net_asset_value = null;
        target.tv_accumulated_net = null;
        target.tv_day_amount_of_increase = null;
    }
}
