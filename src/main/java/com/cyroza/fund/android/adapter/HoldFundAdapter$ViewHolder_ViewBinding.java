/*
 * Generated ButterKnife binding that fills each view field of HoldFundAdapter.ViewHolder from the
 * row view and clears them again on unbind. The constructor runs during ButterKnife.bind and keeps
 * the target so that unbind can null its fields later.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class HoldFundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HoldFundAdapter.ViewHolder target;

  @UiThread
  public HoldFundAdapter$ViewHolder_ViewBinding(HoldFundAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The error
    // message names the field that failed.
    target.tv_jjmc = Utils.findRequiredViewAsType(source, R.id.tv_jjmc, "field 'tv_jjmc'", TextView.class);
    target.tv_jjdm = Utils.findRequiredViewAsType(source, R.id.tv_jjdm, "field 'tv_jjdm'", TextView.class);
    target.tv_dwjz = Utils.findRequiredViewAsType(source, R.id.tv_dwjz, "field 'tv_dwjz'", TextView.class);
    target.tv_gbrq = Utils.findRequiredViewAsType(source, R.id.tv_gbrq, "field 'tv_gbrq'", TextView.class);
    target.tv_jjbz = Utils.findRequiredViewAsType(source, R.id.tv_jjbz, "field 'tv_jjbz'", TextView.class);
    target.tv_fund_share = Utils.findRequiredViewAsType(source, R.id.tv_fund_share, "field 'tv_fund_share'", TextView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoldFundAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jjmc = null;
    target.tv_jjdm = null;
    target.tv_dwjz = null;
    target.tv_gbrq = null;
    target.tv_jjbz = null;
    target.tv_fund_share = null;
    target.tv_operation = null;
  }
}
