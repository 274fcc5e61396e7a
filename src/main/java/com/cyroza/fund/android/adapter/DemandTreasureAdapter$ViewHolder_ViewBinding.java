/*
 * Binds each @BindView field of DemandTreasureAdapter.ViewHolder to the matching view in a row,
 * and fails at once if a required view is missing or is not a TextView. unbind then sets those
 * fields back to null. All lookups happen in the constructor, and each binding can be released
 * only once.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class DemandTreasureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DemandTreasureAdapter.ViewHolder target;

  @UiThread
  public DemandTreasureAdapter$ViewHolder_ViewBinding(DemandTreasureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has the wrong type.
    target.mTvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTvFundName'", TextView.class);
    target.mTvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'mTvFundCode'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvFundDate = Utils.findRequiredViewAsType(source, R.id.tv_fund_date, "field 'mTvFundDate'", TextView.class);
    target.mTvFundSevenday = Utils.findRequiredViewAsType(source, R.id.tv_fund_sevenday, "field 'mTvFundSevenday'", TextView.class);
    target.mTvRecharge01 = Utils.findRequiredViewAsType(source, R.id.tv_recharge01, "field 'mTvRecharge01'", TextView.class);
    target.mTvRechargeState = Utils.findRequiredViewAsType(source, R.id.tv_recharge_state, "field 'mTvRechargeState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandTreasureAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a double release shows up as an
    // error rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, which marks the binding as released for any
    // later call.
    this.target = null;

    target.mTvFundName = null;
    target.mTvFundCode = null;
    target.mTvIncome = null;
    target.mTvFundDate = null;
    target.mTvFundSevenday = null;
    target.mTvRecharge01 = null;
    target.mTvRechargeState = null;
  }
}
