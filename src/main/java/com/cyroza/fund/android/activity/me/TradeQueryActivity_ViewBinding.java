/*
 * Binds debounced clicks on ll_back to TradeQueryActivity.onClick, which finishes the activity.
 * The one-argument constructor searches the window's decor view, so the content view must be set
 * first. unbind removes the listener and throws if it is called a second time.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class TradeQueryActivity_ViewBinding implements Unbinder {
  private TradeQueryActivity target;

  private View view2131231373;

  @UiThread
  public TradeQueryActivity_ViewBinding(TradeQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeQueryActivity_ViewBinding(final TradeQueryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the listener is cleared; any later unbind call therefore hits
    // the check above.
    target = null;

    // Removing the listener frees the captured activity reference.
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
