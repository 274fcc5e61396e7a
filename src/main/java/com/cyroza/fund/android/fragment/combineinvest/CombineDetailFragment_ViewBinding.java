/*
 * Binds views for CombineDetailFragment. The constructor assigns the two required TextViews from
 * the inflated view to the fragment, and unbind nulls them and drops the fragment reference.
 */
package com.cyroza.fund.android.fragment.combineinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CombineDetailFragment_ViewBinding implements Unbinder {
  private CombineDetailFragment target;

  @UiThread
  public CombineDetailFragment_ViewBinding(CombineDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is missing or the view is not
    // a TextView.
    target.tv_marketpoint = Utils.findRequiredViewAsType(source, R.id.tv_marketpoint, "field 'tv_marketpoint'", TextView.class);
    target.tv_combine_bottom_notice1 = Utils.findRequiredViewAsType(source, R.id.tv_combine_bottom_notice1, "field 'tv_combine_bottom_notice1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombineDetailFragment target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_marketpoint = null;
    target.tv_combine_bottom_notice1 = null;
  }
}
