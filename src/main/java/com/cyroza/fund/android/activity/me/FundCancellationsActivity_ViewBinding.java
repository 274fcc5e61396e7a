/*
 * Connects FundCancellationsActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks up each id in the source view, assigns the result directly to the
 * activity's field, and attaches listeners that call back and nextStep. unbind reverses every step
 * and may run only once. Because the fields are assigned from outside the activity, its view
 * fields cannot be private.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundCancellationsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as released.
     */
    private FundCancellationsActivity target;

    /**
     * These keep the two clickable views so that unbind can detach their listeners.
     */
    private View view2131230861;
    private View view2131231373;

    @UiThread
    public FundCancellationsActivity_ViewBinding(FundCancellationsActivity target) {
        // Searches from the window's decor view, so this must run after setContentView; otherwise
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundCancellationsActivity_ViewBinding(final FundCancellationsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with the quoted field name in its message, when the id is
        // absent or the view has a different type. A layout mismatch therefore fails at bind time
        // rather than surfacing later as a null field.
        target.tv_fund_code = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tv_fund_code'", TextView.class);
        target.tv_fund_name = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tv_fund_name'", TextView.class);
        target.tv_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tv_trade_time'", TextView.class);
        target.tv_business_name = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tv_business_name'", TextView.class);
        target.tv_apply_number = Utils.findRequiredViewAsType(source, R.id.tv_apply_number, "field 'tv_apply_number'", TextView.class);
        target.et_trade_psw = Utils.findRequiredViewAsType(source, R.id.et_trade_psw, "field 'et_trade_psw'", TextView.class);
        // The field tv_apply_amount is filled from the id tv_applay_amount, spelled as it is in
        // the layout.
        target.tv_apply_amount = Utils.findRequiredViewAsType(source, R.id.tv_applay_amount, "field 'tv_apply_amount'", TextView.class);

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
        target.current_card_null = Utils.findRequiredViewAsType(source, R.id.current_card_null, "field 'current_card_null'", TextView.class);
        target.mFunction = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'mFunction'", ImageView.class);
        target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);

        target.mFundCodeLabel = Utils.findRequiredViewAsType(source, R.id.tv_fund_code_left, "field 'mFundCodeLabel'", TextView.class);
        target.mFundNameLabel = Utils.findRequiredViewAsType(source, R.id.fund_name, "field 'mFundNameLabel'", TextView.class);


        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        view2131231373 = view;
        // DebouncingOnClickListener drops a further click that arrives before the current one has
        // been handled. This adds a second guard on top of the one inside nextStep.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
        view2131230861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FundCancellationsActivity target = this.target;
        // A second call to unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_fund_code = null;
        target.tv_fund_name = null;
        target.tv_trade_time = null;
        target.tv_business_name = null;
        target.tv_apply_number = null;
        target.et_trade_psw = null;
        target.tv_apply_amount = null;

        target.mTitle = null;
        target.current_card_null = null;
        target.mFunction = null;

        target.mLlFunction = null;

        target.mFundCodeLabel = null;
        target.mFundNameLabel = null;

        // Removing the listeners stops the views from holding the anonymous listeners that refer
        // back to the activity.
        view2131231373.setOnClickListener(null);
        view2131231373 = null;
        view2131230861.setOnClickListener(null);
        view2131230861 = null;
    }
}
