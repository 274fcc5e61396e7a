/*
 * Binds the activity's view fields to views found by id, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * root it is given. Each lookup is required, so a missing id or a view of the wrong type fails at
 * bind time, naming the field in the error.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;

public class OrdinaryRedeemActivity_ViewBinding implements Unbinder {
  private OrdinaryRedeemActivity target;

  @UiThread
  public OrdinaryRedeemActivity_ViewBinding(OrdinaryRedeemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdinaryRedeemActivity_ViewBinding(OrdinaryRedeemActivity target, View source) {
    this.target = target;

    // The quoted field names are used only to describe a failed lookup.
    target.mEnsure2Redeem = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_ordinary_ensure_to_redeem, "field 'mEnsure2Redeem'", TextView.class);
    target.mEditTextRedeemBalance = Utils.findRequiredViewAsType(source, R.id.et_activity_everyday_profit_redeem_balance, "field 'mEditTextRedeemBalance'", EditText.class);
    target.mTextViewCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_everyday_profit_redeem_balance_text, "field 'mTextViewCurrentBalance'", TextView.class);
    target.mLimitNote = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_redemm_limit_note, "field 'mLimitNote'", TextView.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.sdv_activity_everyday_profit_redeem_bank_logo, "field 'mBankLogo'", SimpleDraweeView.class);
    target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_everyday_profit_redeem_bank_info, "field 'mBankInfo'", TextView.class);
    target.mTextViewOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mTextViewOperate'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_msg, "field 'mTextViewTitle'", TextView.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImageViewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryRedeemActivity target = this.target;
    // A second unbind call reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means even a partly finished unbind cannot be
    // repeated.
    this.target = null;

    target.mEnsure2Redeem = null;
    target.mEditTextRedeemBalance = null;
    target.mTextViewCurrentBalance = null;
    target.mLimitNote = null;
    target.mBankLogo = null;
    target.mBankInfo = null;
    target.mTextViewOperate = null;
    target.mTextViewTitle = null;
    target.mImageViewBack = null;
  }
}
