/*
 * Binds FundCancellationsResultActivity's views and its one click handler. The constructor looks
 * up four required views under the source view and stores them in the activity's fields, then
 * sends taps on the next-step button to the activity's nextStep. unbind reverses both steps and
 * may run only once.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundCancellationsResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private FundCancellationsResultActivity target;

  /**
   * Kept so unbind can detach the listener it set on this button.
   */
  private View btnNextStep;

  @UiThread
  public FundCancellationsResultActivity_ViewBinding(FundCancellationsResultActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundCancellationsResultActivity_ViewBinding(
      final FundCancellationsResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup fail, and the quoted string names
    // the field in that error.
    target.tv_result_message =
        Utils.findRequiredViewAsType(source, R.id.tv_result_message, "field 'tv_result_message'",
            TextView.class);
    target.tv_result_message_detail =
        Utils.findRequiredViewAsType(source, R.id.tv_result_message_detail,
            "field 'tv_result_message_detail'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'",
        TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBack'",
        LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
    btnNextStep = view;
    // The debouncing listener turns a burst of rapid taps into one nextStep call.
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
    FundCancellationsResultActivity target = this.target;
    // A second unbind throws rather than clearing an already-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_result_message = null;
    target.tv_result_message_detail = null;
    target.mTitle = null;
    target.mBack = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnNextStep.setOnClickListener(null);
    btnNextStep = null;
  }
}
