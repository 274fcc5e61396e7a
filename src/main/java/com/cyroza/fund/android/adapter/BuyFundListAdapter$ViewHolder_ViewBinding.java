/*
 * Wires the four TextView fields of BuyFundListAdapter.ViewHolder to the row views with the same
 * ids, and clears them on unbind.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class BuyFundListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyFundListAdapter.ViewHolder target;

  @UiThread
  public BuyFundListAdapter$ViewHolder_ViewBinding(BuyFundListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView.
    target.tv_fund_name = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tv_fund_name'", TextView.class);
    target.tv_fund_code = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tv_fund_code'", TextView.class);
    target.tv_syl = Utils.findRequiredViewAsType(source, R.id.tv_syl, "field 'tv_syl'", TextView.class);
    target.tv_fund_type = Utils.findRequiredViewAsType(source, R.id.tv_fund_type, "field 'tv_fund_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyFundListAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding. target is set to null first, so a repeat call throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fund_name = null;
    target.tv_fund_code = null;
    target.tv_syl = null;
    target.tv_fund_type = null;
  }
}
