/*
 * Wires FundRedeemListActivity's annotated fields and its back handler to views in the layout. The
 * activity's views are bound from its window decor view. unbind clears every bound field and the
 * back view's listener so the activity is no longer referenced.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundRedeemListActivity_ViewBinding implements Unbinder {
  private FundRedeemListActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view later.
   */
  private View view2131231373;

  @UiThread
  public FundRedeemListActivity_ViewBinding(FundRedeemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundRedeemListActivity_ViewBinding(final FundRedeemListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout change fails at bind time instead of at first use.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mListView'", ListView.class);
    target.tv_total_assets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'tv_total_assets'", TextView.class);
    target.tv_total_share = Utils.findRequiredViewAsType(source, R.id.tv_total_share, "field 'tv_total_share'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    target.mNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'mNoMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    view2131231373 = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so back cannot be triggered twice at once.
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
    FundRedeemListActivity target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tv_total_assets = null;
    target.tv_total_share = null;
    target.mTitle = null;
    target.mNoMessage = null;

    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
