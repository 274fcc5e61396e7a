/*
 * Generated ButterKnife binder that fills in the two `@BindView` fields of `BuyFundListActivity`
 * and sends clicks on the back control to its `back` method. `unbind` reverses this and may be
 * called only once.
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

public class BuyFundListActivity_ViewBinding implements Unbinder {
  private BuyFundListActivity target;

  private View llBackView;

  @UiThread
  public BuyFundListActivity_ViewBinding(BuyFundListActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyFundListActivity_ViewBinding(final BuyFundListActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookup fails if the id is missing or the view is of the wrong type.
    target.mListViewQuery = Utils.findRequiredViewAsType(source, R.id.lv_query, "field 'mListViewQuery'", ListView.class);
    target.tv_query_message = Utils.findRequiredViewAsType(source, R.id.tv_query_message, "field 'tv_query_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    // Kept so that `unbind` can detach the listener later.
    llBackView = view;
    // The debouncing listener drops repeated rapid clicks, so `back` runs once for each burst of
    // taps.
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
    BuyFundListActivity target = this.target;
    // A second `unbind` throws, because `target` was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewQuery = null;
    target.tv_query_message = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
