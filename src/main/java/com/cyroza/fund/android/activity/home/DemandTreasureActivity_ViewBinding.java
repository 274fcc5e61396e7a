/*
 * Binds the fund list view of DemandTreasureActivity and routes clicks on ll_back to its onClick
 * method through a debouncing listener. unbind clears the field, detaches that listener, and
 * throws if it is called a second time.
 */
package com.cyroza.fund.android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class DemandTreasureActivity_ViewBinding implements Unbinder {
  private DemandTreasureActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View llBackView;

  @UiThread
  public DemandTreasureActivity_ViewBinding(DemandTreasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandTreasureActivity_ViewBinding(final DemandTreasureActivity target, View source) {
    this.target = target;

    View view;
    target.mListviewFundpay = Utils.findRequiredViewAsType(source, R.id.listview_fundpay, "field 'mListviewFundpay'", ListView.class);
    // findRequiredView throws if ll_back is missing; the quoted text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // calls finish only once.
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
    DemandTreasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListviewFundpay = null;

    // Detaching the listener drops its reference to target, which otherwise stays reachable
    // through the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
