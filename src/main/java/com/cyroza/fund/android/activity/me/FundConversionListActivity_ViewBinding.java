/*
 * Binds FundConversionListActivity's five annotated views from its layout with ButterKnife and
 * routes clicks on ll_back to back. unbind clears those fields and the stored listener view. The
 * back button is the only click target here, so view2131231373 is the single view whose listener
 * must be removed.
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

public class FundConversionListActivity_ViewBinding implements Unbinder {
  private FundConversionListActivity target;

  private View view2131231373;

  @UiThread
  public FundConversionListActivity_ViewBinding(FundConversionListActivity target) {
    // Searches from the window's decor view, covering the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundConversionListActivity_ViewBinding(final FundConversionListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing from the layout or the view has a different type
    // than the field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mListView'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    target.tv_total_assets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'tv_total_assets'", TextView.class);
    target.tv_total_share = Utils.findRequiredViewAsType(source, R.id.tv_total_share, "field 'tv_total_share'", TextView.class);
    target.mNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'mNoMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    view2131231373 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach back.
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
    FundConversionListActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTitle = null;
    target.tv_total_assets = null;
    target.tv_total_share = null;
    target.mNoMessage = null;

    // Clearing the listener stops the back view from calling into the released activity.
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
