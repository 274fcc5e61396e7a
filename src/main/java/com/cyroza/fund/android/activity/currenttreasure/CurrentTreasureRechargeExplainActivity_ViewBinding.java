/*
 * Fills the two @BindView fields of CurrentTreasureRechargeExplainActivity by finding each id
 * under a root view, and nulls them again on unbind. Construction binds and unbind releases, once
 * each.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CurrentTreasureRechargeExplainActivity_ViewBinding implements Unbinder {
  private CurrentTreasureRechargeExplainActivity target;

  @UiThread
  public CurrentTreasureRechargeExplainActivity_ViewBinding(
      CurrentTreasureRechargeExplainActivity target) {
    // This form uses the window's decor view as the root, so the activity's content view must
    // already be set or both lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentTreasureRechargeExplainActivity_ViewBinding(
      CurrentTreasureRechargeExplainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or its view is not of the given class;
    // the quoted field name goes into that message.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentTreasureRechargeExplainActivity target = this.target;
    // A second unbind throws because target has already been cleared. Clearing it first also drops
    // this object's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.mTitle = null;
  }
}
