/*
 * Binds the one-tap withdrawal screen's fields and sends clicks on the confirm button to btConfirm
 * through a debouncing listener. unbind nulls the fields and detaches that listener. Lookups
 * search under the decor view unless a root is passed, and a missing id or a wrong type throws.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CurrentTreasureFastCashActivity_ViewBinding implements Unbinder {
  private CurrentTreasureFastCashActivity target;

  /**
   * This view is kept separately so unbind can still remove its listener after
   * target.bt_confirm_money has been nulled.
   */
  private View confirmMoneyView;

  @UiThread
  public CurrentTreasureFastCashActivity_ViewBinding(CurrentTreasureFastCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentTreasureFastCashActivity_ViewBinding(final CurrentTreasureFastCashActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_go_common_cash = Utils.findRequiredViewAsType(source, R.id.tv_go_common_cash, "field 'tv_go_common_cash'", TextView.class);
    target.tv_fast_available_balance = Utils.findRequiredViewAsType(source, R.id.tv_fast_available_balance, "field 'tv_fast_available_balance'", TextView.class);
    target.ed_fast_cash = Utils.findRequiredViewAsType(source, R.id.ed_fast_cash, "field 'ed_fast_cash'", EditText.class);
    target.ed_fast_transaction_password = Utils.findRequiredViewAsType(source, R.id.ed_fast_transaction_password, "field 'ed_fast_transaction_password'", EditText.class);
    target.tv_fast_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_fast_user_agreement, "field 'tv_fast_user_agreement'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // A single lookup serves both the field and the click binding, and the error text names both
    // uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_confirm_money, "field 'bt_confirm_money' and method 'btConfirm'");
    target.bt_confirm_money = Utils.castView(view, R.id.bt_confirm_money, "field 'bt_confirm_money'", Button.class);
    confirmMoneyView = view;
    // The debouncing listener suppresses rapid repeat clicks before btConfirm runs its own
    // double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentTreasureFastCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw instead of touching the fields
    // again.
    this.target = null;

    target.tv_go_common_cash = null;
    target.tv_fast_available_balance = null;
    target.ed_fast_cash = null;
    target.ed_fast_transaction_password = null;
    target.tv_fast_user_agreement = null;
    target.mTitle = null;
    target.ll_back = null;
    target.bt_confirm_money = null;

    // Removing the listener drops the anonymous class's hold on the activity through the captured
    // target.
    confirmMoneyView.setOnClickListener(null);
    confirmMoneyView = null;
  }
}
