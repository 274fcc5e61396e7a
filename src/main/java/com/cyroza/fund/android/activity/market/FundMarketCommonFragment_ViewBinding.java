/*
 * Binds FundMarketCommonFragment's three annotated view fields to views found in the inflated
 * layout, after the base binding has bound the base fields. unbind clears these fields first and
 * then lets the base class clear its own.
 */
package com.cyroza.fund.android.activity.market;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.base.BaseListViewFragment_ViewBinding;

public class FundMarketCommonFragment_ViewBinding extends BaseListViewFragment_ViewBinding {
  private FundMarketCommonFragment target;

  @UiThread
  public FundMarketCommonFragment_ViewBinding(FundMarketCommonFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted field
    // name appears in that error.
    target.relayout_classify = Utils.findRequiredViewAsType(source, R.id.relayout_classify, "field 'relayout_classify'", RelativeLayout.class);
    target.tv_data_update_time = Utils.findRequiredViewAsType(source, R.id.tv_data_update_time, "field 'tv_data_update_time'", TextView.class);
    target.tv_day_increase = Utils.findRequiredViewAsType(source, R.id.tv_day_increase, "field 'tv_day_increase'", TextView.class);
  }

  @Override
  public void unbind() {
    FundMarketCommonFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relayout_classify = null;
    target.tv_data_update_time = null;
    target.tv_day_increase = null;

    // This subclass's fields are cleared before the base binding clears the ones it owns.
    super.unbind();
  }
}
