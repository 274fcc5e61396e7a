/*
 * Connects the fields of FundDetailTrendAdapter.ViewHolder to the views of one row. The
 * constructor looks up each TextView by id in source, and unbind drops those references.
 * ButterKnife.bind in the holder's constructor creates this object, so each id must be a TextView
 * in the row layout.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundDetailTrendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FundDetailTrendAdapter.ViewHolder target;

    @UiThread
    public FundDetailTrendAdapter$ViewHolder_ViewBinding(FundDetailTrendAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name when the id is absent or the view has a different
        // type.
        target.tv_performance_date = Utils.findRequiredViewAsType(source, R.id.tv_performance_date, "field 'tv_performance_date'", TextView.class);
        target.tv_up_or_down = Utils.findRequiredViewAsType(source, R.id.tv_up_or_down, "field 'tv_up_or_down'", TextView.class);
        target.tv_same_rank = Utils.findRequiredViewAsType(source, R.id.tv_same_rank, "field 'tv_same_rank'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundDetailTrendAdapter.ViewHolder target = this.target;
        // Clearing target right after this check makes unbind work once only; a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_performance_date = null;
        target.tv_up_or_down = null;
        target.tv_same_rank = null;
    }
}
