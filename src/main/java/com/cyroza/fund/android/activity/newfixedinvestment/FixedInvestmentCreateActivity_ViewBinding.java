/*
 * Binds the next-trade-day TextView of FixedInvestmentCreateActivity and clears it again on
 * unbind. The target is held only between those two calls.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FixedInvestmentCreateActivity_ViewBinding implements Unbinder {
    private FixedInvestmentCreateActivity target;

    @UiThread
    public FixedInvestmentCreateActivity_ViewBinding(FixedInvestmentCreateActivity target) {
        // Uses the whole window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FixedInvestmentCreateActivity_ViewBinding(FixedInvestmentCreateActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, instead of leaving the field null.
        target.tvNextTradeday = Utils.findRequiredViewAsType(source, R.id.tv_next_tradeday, "field 'tvNextTradeday'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixedInvestmentCreateActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNextTradeday = null;
    }
}
