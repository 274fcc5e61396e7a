/*
 * Butter Knife view binding for EverydayProfitRedeemActivity. The constructor looks up each
 * required view by id under the given root and assigns it to the matching field of the activity.
 * unbind clears those fields and forgets the activity, and calling it a second time throws.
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

public class EverydayProfitRedeemActivity_ViewBinding implements Unbinder {
    private EverydayProfitRedeemActivity target;

    @UiThread
    public EverydayProfitRedeemActivity_ViewBinding(EverydayProfitRedeemActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EverydayProfitRedeemActivity_ViewBinding(EverydayProfitRedeemActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
        // quoted field name is used in that error message.
        target.mTextViewCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_everyday_profit_redeem_balance_text, "field 'mTextViewCurrentBalance'", TextView.class);
        target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.sdv_activity_everyday_profit_redeem_bank_logo, "field 'mBankLogo'", SimpleDraweeView.class);
        target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_everyday_profit_redeem_bank_info, "field 'mBankInfo'", TextView.class);
        target.mTextViewOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mTextViewOperate'", TextView.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_msg, "field 'mTextViewTitle'", TextView.class);
        target.mEnsure2Redeem = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_ensure_to_redeem, "field 'mEnsure2Redeem'", TextView.class);
        target.mLimitNote = Utils.findRequiredViewAsType(source, R.id.tv_activity_everyday_profit_redemm_limit_note, "field 'mLimitNote'", TextView.class);
        target.mBeyondLimit = Utils.findRequiredViewAsType(source, R.id.tv_quick_redeem_beyond_the_limit, "field 'mBeyondLimit'", TextView.class);
        target.mEditTextRedeemBalance = Utils.findRequiredViewAsType(source, R.id.et_activity_everyday_profit_redeem_balance, "field 'mEditTextRedeemBalance'", EditText.class);
        target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImageViewBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EverydayProfitRedeemActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.mTextViewCurrentBalance = null;
        target.mBankLogo = null;
        target.mBankInfo = null;
        target.mTextViewOperate = null;
        target.mTextViewTitle = null;
        target.mEnsure2Redeem = null;
        target.mLimitNote = null;
        target.mBeyondLimit = null;
        target.mEditTextRedeemBalance = null;
        target.mImageViewBack = null;
    }
}
