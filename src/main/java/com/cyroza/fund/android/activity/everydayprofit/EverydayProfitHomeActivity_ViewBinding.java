/*
 * Binds the views of EverydayProfitHomeActivity's layout into the activity's fields and wires four
 * clickable views to its single onClick handler, then undoes both on unbind. The constructor looks
 * up each id under a source view, and Utils throws at once if a required view is missing or has
 * the wrong type. The clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind is meant to run once after construction, and a second call
 * throws.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class EverydayProfitHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign that bindings were
   * already cleared.
   */
  private EverydayProfitHomeActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same View is also stored in
   * mPurchaseStatus.
   */
  private View view7f08049b;

  /**
   * Kept for unbind; the same View is also stored in mRedeemStatus.
   */
  private View view7f0804a0;

  /**
   * This click target and the next have no field on the activity, so these references are the only
   * handles unbind has to them.
   */
  private View view7f0802ac;

  private View view7f08028b;

  @UiThread
  public EverydayProfitHomeActivity_ViewBinding(EverydayProfitHomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EverydayProfitHomeActivity_ViewBinding(final EverydayProfitHomeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.mYieldPerShare = Utils.findRequiredViewAsType(source, R.id.tv_everyday_profit_yield_per_share, "field 'mYieldPerShare'", TextView.class);
    target.mSevenDayIncome = Utils.findRequiredViewAsType(source, R.id.tv_everyday_profit_seven_day_income, "field 'mSevenDayIncome'", TextView.class);
    target.mDailyGain = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_daily_gain, "field 'mDailyGain'", TextView.class);
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_total_amount, "field 'mTotalAmount'", TextView.class);
    target.mYesterdayBenefit = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_yesterday_benefit, "field 'mYesterdayBenefit'", TextView.class);
    // Found as a plain View first because it serves as both field and click target; the cast comes
    // next, and the same reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_activity_everyday_profit_purchase_status, "field 'mPurchaseStatus' and method 'onClick'");
    target.mPurchaseStatus = Utils.castView(view, R.id.tv_activity_everyday_profit_purchase_status, "field 'mPurchaseStatus'", TextView.class);
    view7f08049b = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, so the activity has to tell the views
        // apart by the View it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_everyday_profit_redeem_status, "field 'mRedeemStatus' and method 'onClick'");
    target.mRedeemStatus = Utils.castView(view, R.id.tv_activity_everyday_profit_redeem_status, "field 'mRedeemStatus'", TextView.class);
    view7f0804a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_redeem = Utils.findRequiredViewAsType(source, R.id.tv_redem, "field 'tv_redeem'", TextView.class);
    target.top_bar_title = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'top_bar_title'", TextView.class);
    // Bound as plain View without a cast, so any view type at these two ids is accepted.
    target.mTradeDetail = Utils.findRequiredView(source, R.id.ll_activity_everyday_profit_trade_detail, "field 'mTradeDetail'");
    target.mIncomeDetail = Utils.findRequiredView(source, R.id.ll_activity_everyday_profit_income_detail, "field 'mIncomeDetail'");
    view = Utils.findRequiredView(source, R.id.ll_everyday_profit_sevenday_income_text, "method 'onClick'");
    view7f0802ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_everyday_profit_yield_text, "method 'onClick'");
    view7f08028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EverydayProfitHomeActivity target = this.target;
    // Throws instead of returning quietly, so a second unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_buy = null;
    target.mYieldPerShare = null;
    target.mSevenDayIncome = null;
    target.mDailyGain = null;
    target.mTotalAmount = null;
    target.mYesterdayBenefit = null;
    target.mPurchaseStatus = null;
    target.mRedeemStatus = null;
    target.tv_redeem = null;
    target.top_bar_title = null;
    target.mTradeDetail = null;
    target.mIncomeDetail = null;

    // Removing the listeners matters because each anonymous listener holds a reference to the
    // activity.
    view7f08049b.setOnClickListener(null);
    view7f08049b = null;
    view7f0804a0.setOnClickListener(null);
    view7f0804a0 = null;
    view7f0802ac.setOnClickListener(null);
    view7f0802ac = null;
    view7f08028b.setOnClickListener(null);
    view7f08028b = null;
  }
}
