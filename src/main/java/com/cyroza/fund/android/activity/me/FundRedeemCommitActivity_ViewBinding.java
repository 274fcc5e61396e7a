/*
 * Binds FundRedeemCommitActivity's amount, card number, title, bank name and bank icon views from
 * the given root. It routes the next-step button to nextStep and the back row to onClick through
 * debouncing listeners. unbind nulls those fields, removes both listeners and may be called only
 * once.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;

public class FundRedeemCommitActivity_ViewBinding implements Unbinder {
  private FundRedeemCommitActivity target;

  private View view7f08008d;

  private View view7f08028d;

  @UiThread
  public FundRedeemCommitActivity_ViewBinding(FundRedeemCommitActivity target) {
    // Searching the decor view means the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundRedeemCommitActivity_ViewBinding(final FundRedeemCommitActivity target, View source) {
    this.target = target;

    View view;
    target.tv_redeem_copies = Utils.findRequiredViewAsType(source, R.id.tv_redeem_copies, "field 'tv_redeem_copies'", TextView.class);
    target.tv_bank_card_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'tv_bank_card_num'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    // The icon must be a SimpleDraweeView in the layout, or the lookup throws.
    target.bank_icon = Utils.findRequiredViewAsType(source, R.id.sdv_bank_icon, "field 'bank_icon'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
    view7f08008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f08028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundRedeemCommitActivity target = this.target;
    // A null target marks this binding as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_redeem_copies = null;
    target.tv_bank_card_num = null;
    target.mTitle = null;
    target.tv_bank_name = null;
    target.bank_icon = null;

    // Both clickable views are kept only so that their listeners can be detached here.
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
    view7f08028d.setOnClickListener(null);
    view7f08028d = null;
  }
}
