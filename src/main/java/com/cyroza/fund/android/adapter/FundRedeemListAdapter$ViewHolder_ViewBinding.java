/*
 * Binds the seven fields of FundRedeemListAdapter.ViewHolder, which are six TextViews and the
 * operation Button, to views found by id in one row, and clears them again in unbind.
 * ButterKnife.bind in the holder's constructor creates this object, so the row layout must contain
 * every id with the matching view type.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundRedeemListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FundRedeemListAdapter.ViewHolder target;

    @UiThread
    public FundRedeemListAdapter$ViewHolder_ViewBinding(FundRedeemListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_jjmc = Utils.findRequiredViewAsType(source, R.id.tv_jjmc, "field 'tv_jjmc'", TextView.class);
        target.tv_jjdm = Utils.findRequiredViewAsType(source, R.id.tv_jjdm, "field 'tv_jjdm'", TextView.class);
        target.tv_dwjz = Utils.findRequiredViewAsType(source, R.id.tv_dwjz, "field 'tv_dwjz'", TextView.class);
        target.tv_gbrq = Utils.findRequiredViewAsType(source, R.id.tv_gbrq, "field 'tv_gbrq'", TextView.class);
        target.tv_jjbz = Utils.findRequiredViewAsType(source, R.id.tv_jjbz, "field 'tv_jjbz'", TextView.class);
        target.tv_fund_share = Utils.findRequiredViewAsType(source, R.id.tv_fund_share, "field 'tv_fund_share'", TextView.class);
        // The Button is looked up with Button.class, so a view of another type under this id makes
        // the bind fail here rather than at a later cast.
        target.btn_operation = Utils.findRequiredViewAsType(source, R.id.btn_operation, "field 'btn_operation'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundRedeemListAdapter.ViewHolder target = this.target;
        // Clearing target first means unbind works once only; a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_jjmc = null;
        target.tv_jjdm = null;
        target.tv_dwjz = null;
        target.tv_gbrq = null;
        target.tv_jjbz = null;
        target.tv_fund_share = null;
        target.btn_operation = null;
    }
}
