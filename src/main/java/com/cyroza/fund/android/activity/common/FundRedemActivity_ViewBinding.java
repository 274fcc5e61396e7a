/*
 * Binds nine views of FundRedemActivity's layout into that activity's fields by resource id when
 * constructed, and unbind sets them all back to null.
 */
package com.cyroza.fund.android.activity.common;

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

public class FundRedemActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private FundRedemActivity target;

    @UiThread
    public FundRedemActivity_ViewBinding(FundRedemActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundRedemActivity_ViewBinding(FundRedemActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // the view has another type.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'",
                LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tv_title'", TextView.class);
        target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", SimpleDraweeView.class);
        target.tv_bank_name_end_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_end_num, "field 'tv_bank_name_end_num'", TextView.class);
        target.txt_redem_notify = Utils.findRequiredViewAsType(source, R.id.txt_redem_notify, "field 'txt_redem_notify'", TextView.class);
        target.edit_redem_amount = Utils.findRequiredViewAsType(source, R.id.edit_redem_amount, "field 'edit_redem_amount'", EditText.class);
        target.tv_sure_redem = Utils.findRequiredViewAsType(source, R.id.tv_sure_redem, "field 'tv_sure_redem'", TextView.class);
        target.txt_redem_all = Utils.findRequiredViewAsType(source, R.id.txt_redem_all, "field 'txt_redem_all'", TextView.class);
        target.txt_poundage = Utils.findRequiredViewAsType(source, R.id.txt_poundage, "field 'txt_poundage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundRedemActivity target = this.target;
        // A second unbind call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_back = null;
        target.tv_title = null;
        target.iv_bank_logo = null;
        target.tv_bank_name_end_num = null;
        target.txt_redem_notify = null;
        target.edit_redem_amount = null;
        target.tv_sure_redem = null;
        target.txt_redem_all = null;
        target.txt_poundage = null;

    }


}
