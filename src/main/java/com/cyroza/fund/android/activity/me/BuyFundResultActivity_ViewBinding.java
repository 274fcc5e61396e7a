/*
 * Generated ButterKnife binder for `BuyFundResultActivity`: it assigns the three `@BindView` text
 * fields from the layout and wires the complete button to `complete`. `unbind` nulls those fields
 * and removes the listener, so it must run only once, after binding.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class BuyFundResultActivity_ViewBinding implements Unbinder {
  private BuyFundResultActivity target;

  /**
   * Kept only so that `unbind` can detach its click listener.
   */
  private View tvCompleteView;

  @UiThread
  public BuyFundResultActivity_ViewBinding(BuyFundResultActivity target) {
    // Binds against the decor view, so the activity's content must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyFundResultActivity_ViewBinding(final BuyFundResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_result_message = Utils.findRequiredViewAsType(source, R.id.tv_result_message, "field 'tv_result_message'", TextView.class);
    target.tv_result_message_detail = Utils.findRequiredViewAsType(source, R.id.tv_result_message_detail, "field 'tv_result_message_detail'", TextView.class);
    // `mTitle` must be bound here before `initData` sets the title text.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    tvCompleteView = view;
    // Rapid repeated taps are debounced, so `complete` is not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyFundResultActivity target = this.target;
    // Guards against double unbinding, which would otherwise reach a null `llBackView`-style
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_result_message = null;
    target.tv_result_message_detail = null;
    target.mTitle = null;

    // Removing the listener drops the listener's reference to the activity.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
