/*
 * Connects the fragment's bt_reload button to reload() through a click listener, keeping the
 * button in view7f080065 so unbind can detach the listener later.
 */
package com.cyroza.fund.android.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FragmentFundNews_ViewBinding implements Unbinder {

  private FragmentFundNews target;

  private View view7f080065;

  @UiThread
  public FragmentFundNews_ViewBinding(final FragmentFundNews target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_reload, "method 'reload'");
    view7f080065 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFundNews target = this.target;
    // A second unbind throws; the first removes the listener and drops both references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f080065.setOnClickListener(null);
    view7f080065 = null;
  }
}
