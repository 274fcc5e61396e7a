/*
 * Connects ZTRadarListActivity's bound fields to real views. It looks up tv_tip, tv_click and
 * re_no_message under a root view, writes them into the activity's package-private fields, and
 * sends clicks on tv_click to onClick. unbind undoes all of this and works only once; a second
 * call throws IllegalStateException.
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

public class ZTRadarListActivity_ViewBinding implements Unbinder {
  private ZTRadarListActivity target;

  /**
   * Kept so that unbind can take the click listener off the same view.
   */
  private View view7f0804f8;

  @UiThread
  public ZTRadarListActivity_ViewBinding(ZTRadarListActivity target) {
    // With no root given, the window's decor view is searched, so the content layout must already
    // be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZTRadarListActivity_ViewBinding(final ZTRadarListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onClick'");
    target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", TextView.class);
    view7f0804f8 = view;
    // The debouncing listener ignores clicks that arrive right after one it has just passed on,
    // which keeps a quick double tap from starting two reloads.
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
    ZTRadarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of running again.
    this.target = null;

    target.tvTip = null;
    target.tvClick = null;
    target.reNoMessage = null;

    view7f0804f8.setOnClickListener(null);
    view7f0804f8 = null;
  }
}
