/*
 * Binds FundMarketCurrencyFragment's single update-time label after the base binding has bound the
 * base fields. unbind clears that field and then calls the base unbind, and it can only run once.
 */
package com.cyroza.fund.android.activity.market;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.base.BaseListViewFragment_ViewBinding;

public class FundMarketCurrencyFragment_ViewBinding extends BaseListViewFragment_ViewBinding {
  private FundMarketCurrencyFragment target;

  @UiThread
  public FundMarketCurrencyFragment_ViewBinding(FundMarketCurrencyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout has no TextView with this id.
    target.tv_data_update_time = Utils.findRequiredViewAsType(source, R.id.tv_data_update_time, "field 'tv_data_update_time'", TextView.class);
  }

  @Override
  public void unbind() {
    FundMarketCurrencyFragment target = this.target;
    // A second call throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_data_update_time = null;

    super.unbind();
  }
}
