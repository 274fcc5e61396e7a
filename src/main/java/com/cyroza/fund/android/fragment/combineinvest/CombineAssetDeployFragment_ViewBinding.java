/*
 * Binds views for CombineAssetDeployFragment. The constructor looks up the market point and bottom
 * notice TextViews in the inflated view and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.cyroza.fund.android.fragment.combineinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CombineAssetDeployFragment_ViewBinding implements Unbinder {
  private CombineAssetDeployFragment target;

  @UiThread
  public CombineAssetDeployFragment_ViewBinding(CombineAssetDeployFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is missing or the view is not
    // a TextView.
    target.tv_marketpoint = Utils.findRequiredViewAsType(source, R.id.tv_marketpoint, "field 'tv_marketpoint'", TextView.class);
    target.tv_combine_bottom_notice1 = Utils.findRequiredViewAsType(source, R.id.tv_combine_bottom_notice1, "field 'tv_combine_bottom_notice1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombineAssetDeployFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_marketpoint = null;
    target.tv_combine_bottom_notice1 = null;
  }
}
