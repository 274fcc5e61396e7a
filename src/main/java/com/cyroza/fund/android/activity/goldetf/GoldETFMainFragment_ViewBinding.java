/*
 * Connects GoldETFMainFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each view by resource ID with butterknife's
 * Utils.findRequiredViewAsType, which requires the view to be present and of the given class. It
 * writes the result straight into the fragment's package-visible fields. unbind nulls the same
 * fields, which is why the fragment's network callbacks check views for null.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.view.SimpleViewPagerIndicator;

public class GoldETFMainFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment; unbind sets it to null, and that null marks the bindings as
     * cleared.
     */
    private GoldETFMainFragment target;

    /**
     * Must run on the UI thread with the fragment's own inflated layout as source, since every ID
     * below is required to be found there.
     */
    @UiThread
    public GoldETFMainFragment_ViewBinding(GoldETFMainFragment target, View source) {
        this.target = target;

        // The text argument names the field being bound, for use in the error raised when a view
        // is missing or of the wrong type.
        target.mImageHeader = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageHeader'", ImageView.class);
        target.mGoldPriceRelayout = Utils.findRequiredViewAsType(source, R.id.relayout_gold_price, "field 'mGoldPriceRelayout'", RelativeLayout.class);
        target.mHoldShareLinear = Utils.findRequiredViewAsType(source, R.id.linear_hold_share, "field 'mHoldShareLinear'", LinearLayout.class);
        target.mTotalAmountLinear = Utils.findRequiredViewAsType(source, R.id.linear_total_amount, "field 'mTotalAmountLinear'", LinearLayout.class);
        target.mYesincomLinear = Utils.findRequiredViewAsType(source, R.id.linear_yesincome, "field 'mYesincomLinear'", LinearLayout.class);
        target.mTobeConfirmedLinear = Utils.findRequiredViewAsType(source, R.id.linear_to_be_confirmed, "field 'mTobeConfirmedLinear'", RelativeLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'", SimpleViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'", ViewPager.class);
        target.holdShareTxt = Utils.findRequiredViewAsType(source, R.id.tv_hold_share, "field 'holdShareTxt'", TextView.class);
        target.totalAmountTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'totalAmountTxt'", TextView.class);
        target.yesIncomeTxt = Utils.findRequiredViewAsType(source, R.id.tv_yesincome, "field 'yesIncomeTxt'", TextView.class);
        target.tobebuyTxt = Utils.findRequiredViewAsType(source, R.id.txt_tobebuy, "field 'tobebuyTxt'", TextView.class);
        target.toberedemTxt = Utils.findRequiredViewAsType(source, R.id.txt_toberedem, "field 'toberedemTxt'", TextView.class);
        target.txt_shanghai_today_gold_value = Utils.findRequiredViewAsType(source, R.id.txt_shanghai_today_gold_value, "field 'txt_shanghai_today_gold_value'", TextView.class);
        target.txt_shanghai_gold_date = Utils.findRequiredViewAsType(source, R.id.txt_shanghai_gold_date, "field 'txt_shanghai_gold_date'", TextView.class);
    }

    /**
     * Subclasses overriding this must call super so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        GoldETFMainFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer refers to the fragment
        // even while the rest of unbind runs.
        this.target = null;

        // Nulling every field drops the fragment's references to the layout's views, so it no
        // longer holds them after unbind.
        target.mImageHeader = null;
        target.mGoldPriceRelayout = null;
        target.mHoldShareLinear = null;
        target.mTotalAmountLinear = null;
        target.mYesincomLinear = null;
        target.mTobeConfirmedLinear = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.holdShareTxt = null;
        target.totalAmountTxt = null;
        target.yesIncomeTxt = null;
        target.tobebuyTxt = null;
        target.toberedemTxt = null;
        target.txt_shanghai_today_gold_value = null;
        target.txt_shanghai_gold_date = null;
    }
}
