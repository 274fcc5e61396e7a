/*
 * Connects HoldFundActivity's annotated fields to views found in its layout and routes debounced
 * clicks on the ll_back view to onClick. unbind reverses both, nulling the fields and removing the
 * listener.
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

public class HoldFundActivity_ViewBinding implements Unbinder {
  private HoldFundActivity target;

  private View llBackView;

  @UiThread
  public HoldFundActivity_ViewBinding(HoldFundActivity target) {
    // Binds against the window's decor view, so this must run only after setContentView has set
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoldFundActivity_ViewBinding(final HoldFundActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mListView'", ListView.class);
    target.tv_total_assets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'tv_total_assets'", TextView.class);
    target.tvTotalShare = Utils.findRequiredViewAsType(source, R.id.tv_total_share, "field 'tvTotalShare'", TextView.class);
    target.mTopBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTopBarTitle'", TextView.class);
    // The view is kept in llBackView so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling target.onClick.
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
    HoldFundActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tv_total_assets = null;
    target.tvTotalShare = null;
    target.mTopBarTitle = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
