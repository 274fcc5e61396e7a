/*
 * Binds FundBuyResultActivity's seven @BindView fields to views under a root view and clears them
 * again through the ButterKnife Unbinder contract. The constructor stores the target, then looks
 * up each view and fails if one is missing or of another type. unbind() may run once: it drops the
 * target, nulls the same seven fields, and throws IllegalStateException on a repeat call.
 */
package com.cyroza.fund.android.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundBuyResultActivity_ViewBinding implements Unbinder {
    private FundBuyResultActivity target;

    /**
     * Searches the whole window, so the layout set in initView must already be in place.
     */
    @UiThread
    public FundBuyResultActivity_ViewBinding(FundBuyResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundBuyResultActivity_ViewBinding(FundBuyResultActivity target, View source) {
        this.target = target;

        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.img_buy_result = Utils.findRequiredViewAsType(source, R.id.img_buy_result, "field 'img_buy_result'", ImageView.class);
        target.txt_buy_or_redem_result = Utils.findRequiredViewAsType(source, R.id.txt_buy_or_redem_result, "field 'txt_buy_or_redem_result'", TextView.class);
        target.txt_buy_or_redem_message = Utils.findRequiredViewAsType(source, R.id.txt_buy_or_redem_message, "field 'txt_buy_or_redem_message'", TextView.class);
        target.txt_buy_or_redem_date = Utils.findRequiredViewAsType(source, R.id.txt_buy_or_redem_date, "field 'txt_buy_or_redem_date'", TextView.class);
        // relayout_done is declared first in the activity but looked up last; the order of lookups
        // has no effect.
        target.relayout_done = Utils.findRequiredViewAsType(source, R.id.relayout_done, "field 'relayout_done'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundBuyResultActivity target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.img_buy_result = null;
        target.txt_buy_or_redem_result = null;
        target.txt_buy_or_redem_message = null;
        target.txt_buy_or_redem_date = null;
        target.relayout_done = null;
    }
}
