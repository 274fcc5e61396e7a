/*
 * Connects the fields of AssetsHoldFundAdapter.ViewHolder to views found by id in a row, and
 * releases them again. The constructor looks up and type-checks each view once. unbind clears the
 * same fields and may run only once per instance.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class AssetsHoldFundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssetsHoldFundAdapter.ViewHolder target;

  @UiThread
  public AssetsHoldFundAdapter$ViewHolder_ViewBinding(AssetsHoldFundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is not a TextView. A layout change therefore shows up on the first bind.
    target.hold_fund_name = Utils.findRequiredViewAsType(source, R.id.hold_fund_name, "field 'hold_fund_name'", TextView.class);
    target.hold_fund_sum = Utils.findRequiredViewAsType(source, R.id.hold_fund_sum, "field 'hold_fund_sum'", TextView.class);
    target.hold_reckon_value = Utils.findRequiredViewAsType(source, R.id.hold_reckon_value, "field 'hold_reckon_value'", TextView.class);
    target.hold_fund_share = Utils.findRequiredViewAsType(source, R.id.hold_fund_share, "field 'hold_fund_share'", TextView.class);
    target.asset_fund_relative = Utils.findRequiredViewAsType(source, R.id.asset_fund_relative, "field 'asset_fund_relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsHoldFundAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hold_fund_name = null;
    target.hold_fund_sum = null;
    target.hold_reckon_value = null;
    target.hold_fund_share = null;
    target.asset_fund_relative = null;
  }
}
