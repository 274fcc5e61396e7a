/*
 * Fills and clears the seven view fields of a FundConversionListAdapter.ViewHolder, the lookups
 * that ButterKnife.bind(this, view) leads to for that holder. The constructor is marked for the UI
 * thread and casts each found view to its declared type. unbind then releases the holder and may
 * be called only once.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundConversionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FundConversionListAdapter.ViewHolder target;

  @UiThread
  public FundConversionListAdapter$ViewHolder_ViewBinding(FundConversionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when its id is missing from the row layout or the view is not of the
    // stated type. The error names the field.
    target.tv_jjmc = Utils.findRequiredViewAsType(source, R.id.tv_jjmc, "field 'tv_jjmc'", TextView.class);
    target.tv_jjdm = Utils.findRequiredViewAsType(source, R.id.tv_jjdm, "field 'tv_jjdm'", TextView.class);
    target.tv_dwjz = Utils.findRequiredViewAsType(source, R.id.tv_dwjz, "field 'tv_dwjz'", TextView.class);
    target.tv_gbrq = Utils.findRequiredViewAsType(source, R.id.tv_gbrq, "field 'tv_gbrq'", TextView.class);
    target.tv_jjbz = Utils.findRequiredViewAsType(source, R.id.tv_jjbz, "field 'tv_jjbz'", TextView.class);
    target.tv_fund_share = Utils.findRequiredViewAsType(source, R.id.tv_fund_share, "field 'tv_fund_share'", TextView.class);
    target.btn_operation = Utils.findRequiredViewAsType(source, R.id.btn_operation, "field 'btn_operation'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundConversionListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jjmc = null;
    target.tv_jjdm = null;
    target.tv_dwjz = null;
    target.tv_gbrq = null;
    target.tv_jjbz = null;
    target.tv_fund_share = null;
    target.btn_operation = null;
  }
}
