/*
 * Generated Butter Knife binding that fills the @BindView fields of CombineYieldRateFragment from
 * the inflated view and clears them again on unbind. It keeps the target until unbind so that
 * unbind runs only once.
 */
package com.cyroza.fund.android.fragment.combineinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.cyroza.fund.android.R;

public class CombineYieldRateFragment_ViewBinding implements Unbinder {
    private CombineYieldRateFragment target;

    @UiThread
    public CombineYieldRateFragment_ViewBinding(CombineYieldRateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or has the
        // wrong type; the quoted field name goes into that message.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.lc_chart, "field 'mChart'", LineChart.class);
        target.tv_zf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tv_zf'", TextView.class);
        target.tv_bdl = Utils.findRequiredViewAsType(source, R.id.tv_bdl, "field 'tv_bdl'", TextView.class);
        target.rg_time = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rg_time'", RadioGroup.class);
        target.tv_marketpoint = Utils.findRequiredViewAsType(source, R.id.tv_marketpoint, "field 'tv_marketpoint'", TextView.class);
        target.ll_rate_explain = Utils.findRequiredViewAsType(source, R.id.ll_rate_explain, "field 'll_rate_explain'", LinearLayout.class);
        target.tv_combin_line = Utils.findRequiredViewAsType(source, R.id.tv_combin_line, "field 'tv_combin_line'", TextView.class);
        target.tv_jizhun_line = Utils.findRequiredViewAsType(source, R.id.tv_jizhun_line, "field 'tv_jizhun_line'", TextView.class);
        target.tv_combine_bottom_notice = Utils.findRequiredViewAsType(source, R.id.tv_combine_bottom_notice1, "field 'tv_combine_bottom_notice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CombineYieldRateFragment target = this.target;
        // A second unbind throws, since target is cleared before the views are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart = null;
        target.tv_zf = null;
        target.tv_bdl = null;
        target.rg_time = null;
        target.tv_marketpoint = null;
        target.ll_rate_explain = null;
        target.tv_combin_line = null;
        target.tv_jizhun_line = null;
        target.tv_combine_bottom_notice = null;
    }
}
