/*
 * Wires clicks on bt_reload_scroll to FragmentScrollNews.reload through a debouncing listener, and
 * detaches that listener on unbind.
 */
package com.cyroza.fund.android.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FragmentScrollNews_ViewBinding implements Unbinder {
  private FragmentScrollNews target;

  private View reloadButton;

  @UiThread
  public FragmentScrollNews_ViewBinding(final FragmentScrollNews target,
      View source) {
    this.target = target;

    View view;
    // The button is required in the layout; its reference is kept so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_reload_scroll, "method 'reload'");
    reloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    reloadButton.setOnClickListener(null);
    reloadButton = null;
  }
}
