/*
 * Binds the explanation activity's back row and title text view, looked up by id under the decor
 * view or a given root, and nulls them again on unbind. A lookup throws when its id is absent or
 * the view's type differs.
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

public class CurrentTreasureCashExplainActivity_ViewBinding implements Unbinder {
  private CurrentTreasureCashExplainActivity target;

  @UiThread
  public CurrentTreasureCashExplainActivity_ViewBinding(CurrentTreasureCashExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentTreasureCashExplainActivity_ViewBinding(CurrentTreasureCashExplainActivity target,
      View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentTreasureCashExplainActivity target = this.target;
    // The target is read and cleared before the fields are nulled, so a second unbind call finds
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.mTitle = null;
  }
}
