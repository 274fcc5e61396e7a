/*
 * Binds the views of EverydayProfitBuyActivity by copying each required view from a source view
 * into the activity's fields, and clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the source, so it must run after the activity's
 * content view is set. Each lookup goes through Utils.findRequiredViewAsType, which fails, naming
 * the quoted field, if the id is missing or the view has another type. unbind works once per
 * binding and throws on a second call.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;

public class EverydayProfitBuyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here is how a repeated unbind is detected.
   */
  private EverydayProfitBuyActivity target;

  @UiThread
  public EverydayProfitBuyActivity_ViewBinding(EverydayProfitBuyActivity target) {
    // The decor view holds the whole window hierarchy, so every id below is searched across the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EverydayProfitBuyActivity_ViewBinding(EverydayProfitBuyActivity target, View source) {
    this.target = target;

    target.ll_back_msg = Utils.findRequiredViewAsType(source, R.id.ll_back_msg, "field 'll_back_msg'", LinearLayout.class);
    target.tv_type_msg = Utils.findRequiredViewAsType(source, R.id.tv_type_msg, "field 'tv_type_msg'", TextView.class);
    // mTextViewBuyNotice is bound to the tv_operate id, not to an id that matches its own name, so
    // renaming either the layout id or the field means changing this line as well.
    target.mTextViewBuyNotice = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mTextViewBuyNotice'", TextView.class);
    target.mSimpleDraweeViewLogo = Utils.findRequiredViewAsType(source, R.id.sdv_activity_everyday_profit_bug_bank_logo, "field 'mSimpleDraweeViewLogo'", SimpleDraweeView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_bug_bank_name, "field 'mBankName'", TextView.class);
    target.mTextViewLimit = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_bug_limit, "field 'mTextViewLimit'", TextView.class);
    target.mTextViewMinimum = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_minimum, "field 'mTextViewMinimum'", TextView.class);
    target.mTextViewWorkDate = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_buy_work_data_notice, "field 'mTextViewWorkDate'", TextView.class);
    target.mEditTextPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.et_activity_everyday_profit_buy_purchase_amount, "field 'mEditTextPurchaseAmount'", EditText.class);
    target.mTextViewNextStep = Utils.findRequiredViewAsType(source, R.id.tv_everyday_profit_buy_next_step, "field 'mTextViewNextStep'", TextView.class);
    target.mFundNameCode = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_bug_fund_code_name, "field 'mFundNameCode'", TextView.class);
    target.mUnityield = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_buy_unityield, "field 'mUnityield'", TextView.class);
    target.mYearlyroe = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_bug_yearlyroe, "field 'mYearlyroe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EverydayProfitBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later call reaches the exception above
    // instead of clearing the fields again.
    this.target = null;

    // Dropping these view references lets the activity's views be released after unbinding; the
    // activity must not use these fields afterwards.
    target.ll_back_msg = null;
    target.tv_type_msg = null;
    target.mTextViewBuyNotice = null;
    target.mSimpleDraweeViewLogo = null;
    target.mBankName = null;
    target.mTextViewLimit = null;
    target.mTextViewMinimum = null;
    target.mTextViewWorkDate = null;
    target.mEditTextPurchaseAmount = null;
    target.mTextViewNextStep = null;
    target.mFundNameCode = null;
    target.mUnityield = null;
    target.mYearlyroe = null;
  }
}
