/*
 * Wires CurrentTreasureHomeActivity to its layout. For each annotated id, the constructor finds
 * the view, stores it in the activity field after a type check, and attaches a
 * DebouncingOnClickListener that forwards the click to the matching activity method. It keeps its
 * own reference to every view that has a listener, so that unbind can later detach those listeners
 * and null out the activity's fields. Construction needs the layout to be in place, and unbind may
 * be called only once.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CurrentTreasureHomeActivity_ViewBinding implements Unbinder {
  private CurrentTreasureHomeActivity target;

  /**
   * References to the views that received listeners, kept so unbind can remove those listeners.
   * The ll_back and ll_detail_everyday views have no field in the activity and are held only here.
   */
  private View view2131231975;
  private View view2131232266;
  private View view2131231661;
  private View view2131231666;
  private View view2131231708;
  private View view2131231373;
  private View view2131231398;

  @UiThread
  public CurrentTreasureHomeActivity_ViewBinding(CurrentTreasureHomeActivity target) {
    // The one-argument form binds against the activity window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentTreasureHomeActivity_ViewBinding(final CurrentTreasureHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'intoCurrentTreasure'");
    // castView checks that the found view is a TextView and throws with the given description if
    // it is not.
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    view2131232266 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap starts the
    // target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoCurrentTreasure(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'mTvCash' and method 'intoCurrentTreasure1'");
    target.mTvCash = Utils.castView(view, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    view2131231975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoCurrentTreasure1(p0);
      }
    });
    // The title is only stored and gets no listener, so it has no saved-view field.
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_balance_detail, "field 'mBalanceDetail' and method 'intoBlanceDetail'");
    target.mBalanceDetail = Utils.castView(view, R.id.rl_balance_detail, "field 'mBalanceDetail'", RelativeLayout.class);
    view2131231661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoBlanceDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'mCancel' and method 'intoCancel'");
    target.mCancel = Utils.castView(view, R.id.rl_cancel, "field 'mCancel'", RelativeLayout.class);
    view2131231666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_record, "field 'mTradeRecord' and method 'intoTradeRecord'");
    target.mTradeRecord = Utils.castView(view, R.id.rl_trade_record, "field 'mTradeRecord'", RelativeLayout.class);
    view2131231708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoTradeRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // Calls the no-argument onClick overload, not onClick(View), which the activity keeps for its
    // own listener.
    view = Utils.findRequiredView(source, R.id.ll_detail_everyday, "method 'onClick'");
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentTreasureHomeActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPay = null;
    target.mTvCash = null;
    target.mTvTopTitle = null;
    target.mBalanceDetail = null;
    target.mCancel = null;
    target.mTradeRecord = null;

    // Detaching each listener also releases the anonymous listeners, which hold the activity
    // through the final target parameter.
    view2131232266.setOnClickListener(null);
    view2131232266 = null;
    view2131231975.setOnClickListener(null);
    view2131231975 = null;
    view2131231661.setOnClickListener(null);
    view2131231661 = null;
    view2131231666.setOnClickListener(null);
    view2131231666 = null;
    view2131231708.setOnClickListener(null);
    view2131231708 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
  }
}
