/*
 * Connects FundConversionResultNewActivity to its layout. The constructor looks up the three
 * TextViews and the next-step button in the given root view and assigns them to the activity's
 * fields. It routes button clicks to nextStep through a debouncing listener. unbind reverses this
 * by clearing the fields and the listener, and it may run only once per binding.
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

public class FundConversionResultNewActivity_ViewBinding implements Unbinder {
  private FundConversionResultNewActivity target;

  private View view7f08008d;

  @UiThread
  public FundConversionResultNewActivity_ViewBinding(FundConversionResultNewActivity target) {
    // With no root given, the activity's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundConversionResultNewActivity_ViewBinding(final FundConversionResultNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has another view type, so the layout
    // must hold all three text ids.
    target.tv_result_message = Utils.findRequiredViewAsType(source, R.id.tv_result_message, "field 'tv_result_message'", TextView.class);
    target.tv_result_message_detail = Utils.findRequiredViewAsType(source, R.id.tv_result_message_detail, "field 'tv_result_message_detail'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
    view7f08008d = view;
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
    FundConversionResultNewActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_result_message = null;
    target.tv_result_message_detail = null;
    target.mTitle = null;

    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
  }
}
