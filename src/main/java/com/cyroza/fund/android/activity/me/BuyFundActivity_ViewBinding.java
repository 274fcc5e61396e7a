/*
 * ButterKnife binder for `BuyFundActivity`, in the form ButterKnife generates: it assigns the twelve
 * `@BindView` fields from the layout and wires the back control to `back` and the next-step button
 * to `nextStep`. `unbind` nulls those fields and removes the listeners.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Twelve fields are assigned from the layout. The back control is bound only for its click, and
 * btn_next_step is bound both as a field and for its click.
 */
public class BuyFundActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null here means the bindings were already cleared.
   */
  private BuyFundActivity target;

  /**
   * Kept only so unbind can take the listener off the back view; no field of the activity holds
   * this view.
   */
  private View topBarBackView;

  /**
   * Holds the same view as target.btn_next_step, but stays valid after unbind nulls that field, so
   * the listener can still be removed.
   */
  private View btnNextStepView;

  @UiThread
  public BuyFundActivity_ViewBinding(BuyFundActivity target) {
    // Resolves views from the decor view, so the activity's content must already be set before
    // this constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyFundActivity_ViewBinding(final BuyFundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or its view has another class, so every
    // id here must exist in the activity's layout.
    target.tv_fund_name = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tv_fund_name'", TextView.class);
    target.tv_buy_min = Utils.findRequiredViewAsType(source, R.id.tv_buy_min, "field 'tv_buy_min'", TextView.class);
    target.et_buy_amount = Utils.findRequiredViewAsType(source, R.id.et_buy_amount, "field 'et_buy_amount'", EditText.class);
    target.tv_pernet_value = Utils.findRequiredViewAsType(source, R.id.tv_pernet_value, "field 'tv_pernet_value'", TextView.class);
    target.tv_share_type = Utils.findRequiredViewAsType(source, R.id.tv_share_type, "field 'tv_share_type'", TextView.class);
    target.tv_handling_charge = Utils.findRequiredViewAsType(source, R.id.tv_handling_charge, "field 'tv_handling_charge'", TextView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankWeihao = Utils.findRequiredViewAsType(source, R.id.tv_bank_weihao, "field 'tvBankWeihao'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // et_recommend is looked up as a TextView, so an EditText in the layout also passes this
    // check.
    target.et_recommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'et_recommend'", TextView.class);
    target.btn_next_step = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btn_next_step'", Button.class);
    // No field is assigned for top_bar_back; the lookup only attaches the click that calls back.
    view = Utils.findRequiredView(source, R.id.top_bar_back, "method 'back'");
    topBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed to back, the method the back control is bound to.
        target.back(p0);
      }
    });
    // btn_next_step is looked up again here for its click, and this returns the same view as the
    // field lookup above.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
    btnNextStepView = view;
    // The debouncing listener ignores taps after the first until the main thread's next turn, so a
    // double tap calls nextStep once.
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
    BuyFundActivity target = this.target;
    // A second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fund_name = null;
    target.tv_buy_min = null;
    target.et_buy_amount = null;
    target.tv_pernet_value = null;
    target.tv_share_type = null;
    target.tv_handling_charge = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankWeihao = null;
    target.tvAmount = null;
    target.et_recommend = null;
    target.btn_next_step = null;

    // Both listeners come off after the fields are nulled; the two views were set in the
    // constructor, so they are non-null here.
    topBarBackView.setOnClickListener(null);
    topBarBackView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
