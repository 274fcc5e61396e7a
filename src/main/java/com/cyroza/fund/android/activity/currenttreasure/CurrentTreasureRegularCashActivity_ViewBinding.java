/*
 * Connects the redemption activity's fields to the views in its layout by id and routes taps on
 * the confirm button to btConfirm through ButterKnife's debouncing listener. unbind reverses this
 * so the activity no longer holds the views.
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

public class CurrentTreasureRegularCashActivity_ViewBinding implements Unbinder {
  private CurrentTreasureRegularCashActivity target;

  /**
   * Kept so that unbind can detach the click listener from the confirm button.
   */
  private View view18d8;

  @UiThread
  public CurrentTreasureRegularCashActivity_ViewBinding(
      CurrentTreasureRegularCashActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as initView
    // does with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentTreasureRegularCashActivity_ViewBinding(
      final CurrentTreasureRegularCashActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error ButterKnife raises when the id is missing or
    // the view has the wrong type.
    target.tv_common_available_balance = Utils.findRequiredViewAsType(source, R.id.tv_common_available_balance, "field 'tv_common_available_balance'", TextView.class);
    target.ed_common_cash = Utils.findRequiredViewAsType(source, R.id.ed_common_cash, "field 'ed_common_cash'", EditText.class);
    target.ed_common_transaction_password = Utils.findRequiredViewAsType(source, R.id.ed_common_transaction_password, "field 'ed_common_transaction_password'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The button is looked up once and serves both as the field value and as the view that
    // receives the click handler.
    view = Utils.findRequiredView(source, R.id.bt_confirm_money, "field 'bt_confirm_money' and method 'btConfirm'");
    target.bt_confirm_money = Utils.castView(view, R.id.bt_confirm_money, "field 'bt_confirm_money'", Button.class);
    view18d8 = view;
    // ButterKnife's debouncing listener drops a tap that follows another too quickly, before
    // btConfirm runs its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentTreasureRegularCashActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_available_balance = null;
    target.ed_common_cash = null;
    target.ed_common_transaction_password = null;
    target.mTitle = null;
    target.ll_back = null;
    target.bt_confirm_money = null;

    // Removing the listener drops the reference the button held to the activity through the
    // anonymous handler.
    view18d8.setOnClickListener(null);
    view18d8 = null;
  }
}
