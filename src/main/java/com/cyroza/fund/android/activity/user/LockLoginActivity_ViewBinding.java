/*
 * Sends clicks on ll_tran_safe and tv_call to LockLoginActivity.call through debouncing listeners.
 * Both views are kept in fields so unbind can remove their listeners. The constructor must run
 * before any click is handled, and unbind may run only once.
 */
package com.cyroza.fund.android.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class LockLoginActivity_ViewBinding implements Unbinder {
  private LockLoginActivity target;

  private View view7f0802fe;

  private View view7f0804e3;

  @UiThread
  public LockLoginActivity_ViewBinding(LockLoginActivity target) {
    // Searches the whole window from its decor view for the two ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockLoginActivity_ViewBinding(final LockLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_tran_safe is missing. The string names the target method in that error.
    view = Utils.findRequiredView(source, R.id.ll_tran_safe, "method 'call'");
    view7f0802fe = view;
    // The debouncing listener ignores clicks that arrive before it has re-enabled itself after the
    // last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same method, and p0 is the clicked view, so call can tell them
        // apart.
        target.call(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'call'");
    view7f0804e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fails on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // activity.
    view7f0802fe.setOnClickListener(null);
    view7f0802fe = null;
    view7f0804e3.setOnClickListener(null);
    view7f0804e3 = null;
  }
}
