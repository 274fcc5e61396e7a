/*
 * Connects FundChangeShareOutBonusTypeActivity's six annotated view fields to views found under
 * the source view. Taps on the back area and the confirm button both go to the activity's single
 * onClick, which branches on the view id. Both tapped views are kept so unbind can null the fields
 * and then detach their listeners. unbind throws if it runs a second time.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundChangeShareOutBonusTypeActivity_ViewBinding implements Unbinder {
  private FundChangeShareOutBonusTypeActivity target;

  /**
   * Back area and confirm button are held only so unbind can clear their listeners.
   */
  private View llBack;

  private View btnSureShare;

  @UiThread
  public FundChangeShareOutBonusTypeActivity_ViewBinding(FundChangeShareOutBonusTypeActivity target) {
    // Uses the decor view as the search root, which requires the content view to already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundChangeShareOutBonusTypeActivity_ViewBinding(
      final FundChangeShareOutBonusTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, if the id is absent or the view is not
    // of the requested class.
    target.mTopBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTopBarTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mRbShare1 = Utils.findRequiredViewAsType(source, R.id.rb_share1, "field 'mRbShare1'", RadioButton.class);
    target.mRbShare2 = Utils.findRequiredViewAsType(source, R.id.rb_share2, "field 'mRbShare2'", RadioButton.class);
    target.mRadiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadiogroup'", RadioGroup.class);
    target.mTvSharetype = Utils.findRequiredViewAsType(source, R.id.tv_sharetype, "field 'mTvSharetype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBack = view;
    // The debouncing listener passes on only one of several rapid taps, so the activity cannot
    // finish twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_share, "method 'onClick'");
    btnSureShare = view;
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
    FundChangeShareOutBonusTypeActivity target = this.target;
    // Guards against a second unbind by checking the target cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarTitle = null;
    target.mTvType = null;
    target.mRbShare1 = null;
    target.mRbShare2 = null;
    target.mRadiogroup = null;
    target.mTvSharetype = null;

    // Detaching the listeners removes the anonymous listeners' references to the activity.
    llBack.setOnClickListener(null);
    llBack = null;
    btnSureShare.setOnClickListener(null);
    btnSureShare = null;
  }
}
