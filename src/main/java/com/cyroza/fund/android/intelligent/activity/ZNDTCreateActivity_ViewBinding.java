/*
 * Binds ZNDTCreateActivity with Butter Knife: tvNextTradeday is assigned from the given root,
 * which defaults to the window's decor view, and set back to null in unbind, which may run only
 * once.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class ZNDTCreateActivity_ViewBinding implements Unbinder {
  private ZNDTCreateActivity target;

  @UiThread
  public ZNDTCreateActivity_ViewBinding(ZNDTCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZNDTCreateActivity_ViewBinding(ZNDTCreateActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or the view is not a TextView.
    target.tvNextTradeday = Utils.findRequiredViewAsType(source, R.id.tv_next_tradeday, "field 'tvNextTradeday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZNDTCreateActivity target = this.target;
    // target is cleared just below, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextTradeday = null;
  }
}
