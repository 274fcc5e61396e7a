/*
 * Assigns the activity's annotated view fields from views found by ID under a root view, and nulls
 * them again on unbind.
 */
package com.cyroza.fund.android.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundSupermarketActivity_ViewBinding implements Unbinder {
  private FundSupermarketActivity target;

  @UiThread
  public FundSupermarketActivity_ViewBinding(FundSupermarketActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundSupermarketActivity_ViewBinding(FundSupermarketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.iv_function = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'iv_function'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundSupermarketActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_function = null;
    target.ll_back = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
