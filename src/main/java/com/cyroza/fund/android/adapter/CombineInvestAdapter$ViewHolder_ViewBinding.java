/*
 * Fills the name, code and percent TextViews of a CombineInvestAdapter.ViewHolder from a row view,
 * and nulls them on unbind. Each lookup requires the view to exist and to be a TextView. unbind
 * throws IllegalStateException if it is called after the bindings have been cleared.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CombineInvestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CombineInvestAdapter.ViewHolder target;

  @UiThread
  public CombineInvestAdapter$ViewHolder_ViewBinding(CombineInvestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTvFundName'", TextView.class);
    target.mTvFundCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'mTvFundCode'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombineInvestAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFundName = null;
    target.mTvFundCode = null;
    target.mTvPercent = null;
  }
}
