/*
 * Connects the confirmation screen to its layout. It finds the three text views and routes clicks
 * on the mode label, back area and confirm button to the activity's two onClick methods. unbind
 * reverses all of it once.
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

public class FundChangeShareOutBonusTypeOfOneActivity_ViewBinding implements Unbinder {
  private FundChangeShareOutBonusTypeOfOneActivity target;

  private View viewTvChangeBonustype;
  private View viewLlBack;
  private View viewBtnOk;

  @UiThread
  public FundChangeShareOutBonusTypeOfOneActivity_ViewBinding(FundChangeShareOutBonusTypeOfOneActivity target) {
    // Without a source view, the window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundChangeShareOutBonusTypeOfOneActivity_ViewBinding(final FundChangeShareOutBonusTypeOfOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvChangeFundCode = Utils.findRequiredViewAsType(source, R.id.tv_change_fund_code, "field 'mTvChangeFundCode'", TextView.class);
    target.mTvChangeFundName = Utils.findRequiredViewAsType(source, R.id.tv_change_fund_name, "field 'mTvChangeFundName'", TextView.class);
    // The mode label is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_change_bonustype, "field 'mTvChangeBonustype' and method 'onClick'");
    target.mTvChangeBonustype = Utils.castView(view, R.id.tv_change_bonustype, "field 'mTvChangeBonustype'", TextView.class);
    viewTvChangeBonustype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The label goes to the no-argument onClick, which opens the mode chooser.
        target.onClick();
      }
    });
    // Back and confirm both go to onClick(View), which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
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
    FundChangeShareOutBonusTypeOfOneActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeFundCode = null;
    target.mTvChangeFundName = null;
    target.mTvChangeBonustype = null;

    // Listeners are removed so these views no longer hold the activity after unbind.
    viewTvChangeBonustype.setOnClickListener(null);
    viewTvChangeBonustype = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
