/*
 * Fills and clears the three TextView fields of a FundDetailHistorySevenDayYearAdapter.ViewHolder,
 * serving the bind call in that holder's constructor. Lookups fail when an id is absent or the
 * view is of another type. unbind nulls the fields and may run only once.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundDetailHistorySevenDayYearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FundDetailHistorySevenDayYearAdapter.ViewHolder target;

  @UiThread
  public FundDetailHistorySevenDayYearAdapter$ViewHolder_ViewBinding(FundDetailHistorySevenDayYearAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a lookup fails.
    target.tv_performance_date = Utils.findRequiredViewAsType(source, R.id.tv_performance_date, "field 'tv_performance_date'", TextView.class);
    target.tv_up_or_down = Utils.findRequiredViewAsType(source, R.id.tv_up_or_down, "field 'tv_up_or_down'", TextView.class);
    target.tv_same_rank = Utils.findRequiredViewAsType(source, R.id.tv_same_rank, "field 'tv_same_rank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundDetailHistorySevenDayYearAdapter.ViewHolder target = this.target;
    // Repeating unbind throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_performance_date = null;
    target.tv_up_or_down = null;
    target.tv_same_rank = null;
  }
}
