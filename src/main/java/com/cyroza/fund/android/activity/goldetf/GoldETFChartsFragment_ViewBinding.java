/*
 * Binds the chart and the time-range RadioGroup of GoldETFChartsFragment from the fragment's
 * inflated root view, and releases both in unbind.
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

public class GoldETFChartsFragment_ViewBinding implements Unbinder {
  private GoldETFChartsFragment target;

  @UiThread
  public GoldETFChartsFragment_ViewBinding(GoldETFChartsFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view of the wrong type throws while binding.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.lc_chart, "field 'mChart'", LineChart.class);
    target.rg_time = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rg_time'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldETFChartsFragment target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.rg_time = null;
  }
}
