/*
 * Connects ZTYanbaoListActivity's bound fields to real views. It finds tv_tip, tv_click and
 * re_no_message under a root view and stores them in the activity's package-private fields. It
 * also sends clicks on tv_click to onClick. unbind reverses this exactly once; calling it again
 * throws IllegalStateException.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class ZTYanbaoListActivity_ViewBinding implements Unbinder {
  private ZTYanbaoListActivity target;

  /**
   * Holds the click view so unbind can detach its listener.
   */
  private View view7f0804f8;

  @UiThread
  public ZTYanbaoListActivity_ViewBinding(ZTYanbaoListActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZTYanbaoListActivity_ViewBinding(final ZTYanbaoListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // tv_click is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onClick'");
    target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", TextView.class);
    view7f0804f8 = view;
    // A click that comes straight after one already passed on is dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.reNoMessage = Utils.findRequiredViewAsType(source, R.id.re_no_message, "field 'reNoMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZTYanbaoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvTip = null;
    target.tvClick = null;
    target.reNoMessage = null;

    view7f0804f8.setOnClickListener(null);
    view7f0804f8 = null;
  }
}
