/*
 * Binds SelectConversionFundListActivity's list view and title text view from a root view, and
 * sends debounced clicks on the back control to its back method. The one-argument constructor uses
 * the window's decor view as that root, so the content view must already be set. unbind reverses
 * the binding and may run only once.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class SelectConversionFundListActivity_ViewBinding implements Unbinder {
  private SelectConversionFundListActivity target;

  private View view2131231373;

  @UiThread
  public SelectConversionFundListActivity_ViewBinding(SelectConversionFundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectConversionFundListActivity_ViewBinding(final SelectConversionFundListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mListView'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    view2131231373 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a burst of
    // taps calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectConversionFundListActivity target = this.target;
    // A second unbind finds target already null and throws, which stops bindings from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTitle = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
