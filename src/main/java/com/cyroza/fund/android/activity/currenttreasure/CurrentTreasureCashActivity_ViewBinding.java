/*
 * Binds the cash activity's two withdrawal rows, a text view, the title bar's function area,
 * title, function text and back icon to the activity's fields, and clears them on unbind. The
 * one-argument constructor searches under the window's decor view, and the two-argument form
 * searches any root it is given. Each lookup throws if the id is absent or the view has another
 * type.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CurrentTreasureCashActivity_ViewBinding implements Unbinder {
  private CurrentTreasureCashActivity target;

  @UiThread
  public CurrentTreasureCashActivity_ViewBinding(CurrentTreasureCashActivity target) {
    // This delegates with the decor view, so the activity must already have called setContentView
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentTreasureCashActivity_ViewBinding(CurrentTreasureCashActivity target, View source) {
    this.target = target;

    target.relyout_common_takemoney = Utils.findRequiredViewAsType(source, R.id.relyout_common_takemoney, "field 'relyout_common_takemoney'", RelativeLayout.class);
    target.relyout_fast_takemoney = Utils.findRequiredViewAsType(source, R.id.relyout_fast_takemoney, "field 'relyout_fast_takemoney'", RelativeLayout.class);
    target.tv_what = Utils.findRequiredViewAsType(source, R.id.tv_what, "field 'tv_what'", TextView.class);
    target.mLFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLFunction'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    target.mFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'mFunction'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentTreasureCashActivity target = this.target;
    // Unbinding works only once, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so it no longer holds the activity
    // afterwards.
    this.target = null;

    target.relyout_common_takemoney = null;
    target.relyout_fast_takemoney = null;
    target.tv_what = null;
    target.mLFunction = null;
    target.mTitle = null;
    target.mFunction = null;
    target.mBack = null;
  }
}
