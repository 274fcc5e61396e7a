/*
 * Wires FundRedeemResultActivity's two message views, its title and its confirm button to the
 * layout. With one argument, it binds from the activity's window decor view. The confirm button
 * runs nextStep through a debounced listener. unbind clears the fields and detaches that listener.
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

public class FundRedeemResultActivity_ViewBinding implements Unbinder {
  private FundRedeemResultActivity target;

  /**
   * Holds the confirm button only so unbind can remove its click listener.
   */
  private View view2131230861;

  @UiThread
  public FundRedeemResultActivity_ViewBinding(FundRedeemResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundRedeemResultActivity_ViewBinding(final FundRedeemResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw when an id is absent or has the wrong view type, so all three fields are
    // non-null once construction succeeds.
    target.tv_result_message = Utils.findRequiredViewAsType(source, R.id.tv_result_message, "field 'tv_result_message'", TextView.class);
    target.tv_result_message_detail = Utils.findRequiredViewAsType(source, R.id.tv_result_message_detail, "field 'tv_result_message_detail'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
    view2131230861 = view;
    // The debounced listener ignores repeat taps until the first is handled, so nextStep does not
    // run twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundRedeemResultActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_result_message = null;
    target.tv_result_message_detail = null;
    target.mTitle = null;

    view2131230861.setOnClickListener(null);
    view2131230861 = null;
  }
}
