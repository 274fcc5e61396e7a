/*
 * Generated ButterKnife binding that fills the name, code and button fields of
 * SelectConversionFundListAdapter.ViewHolder from a row view and nulls them on unbind.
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

public class SelectConversionFundListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectConversionFundListAdapter.ViewHolder target;

  @UiThread
  public SelectConversionFundListAdapter$ViewHolder_ViewBinding(SelectConversionFundListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.tv_fund_name = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tv_fund_name'", TextView.class);
    target.tv_fund_code = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tv_fund_code'", TextView.class);
    target.btn_operation = Utils.findRequiredViewAsType(source, R.id.btn_operation, "field 'btn_operation'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectConversionFundListAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fund_name = null;
    target.tv_fund_code = null;
    target.btn_operation = null;
  }
}
