/*
 * Connects the grid cell HomeFragment.ViewHolder to its title and icon views. The constructor
 * finds and type-checks both ids in the source view, and unbind nulls them.
 */
package com.cyroza.fund.android.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class HomeFragment$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ViewHolder target;

  @UiThread
  public HomeFragment$ViewHolder_ViewBinding(HomeFragment.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in fund_gridview_item_home with the matching view types, or binding
    // fails.
    target.tv_grid_title = Utils.findRequiredViewAsType(source, R.id.tv_grid_title, "field 'tv_grid_title'", TextView.class);
    target.iv_grid_pic = Utils.findRequiredViewAsType(source, R.id.iv_grid_pic, "field 'iv_grid_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.ViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_grid_title = null;
    target.iv_grid_pic = null;
  }
}
