/*
 * Injects the chart and radio group views into a GoldPriceChartsFragment from its root view, and
 * clears them again on unbind.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.cyroza.fund.android.R;

public class GoldPriceChartsFragment_ViewBinding implements Unbinder {
  private GoldPriceChartsFragment target;

  @UiThread
  public GoldPriceChartsFragment_ViewBinding(GoldPriceChartsFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not of the given type, and the error names the
    // quoted field.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.lc_chart, "field 'mChart'", LineChart.class);
    target.rg_time = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rg_time'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldPriceChartsFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.rg_time = null;
  }
}
