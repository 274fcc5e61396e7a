/*
 * Binds RiskResultActivity's result image, result text and home button by resource id, and routes
 * button clicks to the activity's onClick. It keeps the button so unbind can detach its listener
 * as well as null the fields.
 */
package com.cyroza.fund.android.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class RiskResultActivity_ViewBinding implements Unbinder {
    private RiskResultActivity target;

    /**
     * Keeps the bound button so unbind can remove the click listener it installed.
     */
    private View view2131230875;

    @UiThread
    public RiskResultActivity_ViewBinding(RiskResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RiskResultActivity_ViewBinding(final RiskResultActivity target, View source) {
        this.target = target;

        View view;
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        // The description names both the field and the method, so a missing view gives an error
        // that covers both bindings.
        view = Utils.findRequiredView(source, R.id.btn_toHome, "field 'btnToHome' and method 'onClick'");
        target.btnToHome = Utils.castView(view, R.id.btn_toHome, "field 'btnToHome'", Button.class);
        view2131230875 = view;
        // Butterknife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so this anonymous listener can capture it.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RiskResultActivity target = this.target;
        // A second unbind call fails instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivResult = null;
        target.tvResult = null;
        target.btnToHome = null;

        // Removing the listener drops the button's hold on the listener, which captures the
        // activity.
        view2131230875.setOnClickListener(null);
        view2131230875 = null;
    }
}
