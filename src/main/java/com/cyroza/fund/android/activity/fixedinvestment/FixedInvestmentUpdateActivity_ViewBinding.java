/*
 * Binds four views of FixedInvestmentUpdateActivity: the constructor looks each one up by id in
 * the given root and assigns it to the activity's field, and unbind sets those fields back to
 * null.
 */
package com.cyroza.fund.android.activity.fixedinvestment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;

public class FixedInvestmentUpdateActivity_ViewBinding implements Unbinder {
  private FixedInvestmentUpdateActivity target;

  @UiThread
  public FixedInvestmentUpdateActivity_ViewBinding(FixedInvestmentUpdateActivity target) {
    // This form uses the window's decor view as the root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixedInvestmentUpdateActivity_ViewBinding(FixedInvestmentUpdateActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankWeihao = Utils.findRequiredViewAsType(source, R.id.tv_bank_weihao, "field 'tvBankWeihao'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixedInvestmentUpdateActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankWeihao = null;
    target.tvAmount = null;
  }
}
