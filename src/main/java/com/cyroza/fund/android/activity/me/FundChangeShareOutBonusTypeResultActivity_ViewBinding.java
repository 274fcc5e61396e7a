/*
 * Connects the result screen to its layout. It finds the message text and image, routes taps on
 * tv_complete to complete, and unbind clears them once.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundChangeShareOutBonusTypeResultActivity_ViewBinding implements Unbinder {
  private FundChangeShareOutBonusTypeResultActivity target;

  private View viewTvComplete;

  @UiThread
  public FundChangeShareOutBonusTypeResultActivity_ViewBinding(
      FundChangeShareOutBonusTypeResultActivity target) {
    // The decor view of the activity's window is used as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundChangeShareOutBonusTypeResultActivity_ViewBinding(
      final FundChangeShareOutBonusTypeResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTvResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_result_message, "field 'mTvResultMessage'", TextView.class);
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    // tv_complete has no field of its own. It is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on to complete, which finishes this screen and every
        // registered screen.
        target.complete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundChangeShareOutBonusTypeResultActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResultMessage = null;
    target.mIvMsg = null;

    // The listener is removed so the view stops holding the activity.
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}
