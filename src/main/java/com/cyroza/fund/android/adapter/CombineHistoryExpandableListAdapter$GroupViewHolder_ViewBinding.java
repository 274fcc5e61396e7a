/*
 * Links a GroupViewHolder's heading text and top line to views in the group row, and releases them
 * on unbind. A second unbind throws IllegalStateException because the first one clears the target
 * reference.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CombineHistoryExpandableListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CombineHistoryExpandableListAdapter.GroupViewHolder target;

  @UiThread
  public CombineHistoryExpandableListAdapter$GroupViewHolder_ViewBinding(CombineHistoryExpandableListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.mTvElvGroup = Utils.findRequiredViewAsType(source, R.id.tv_elv_group, "field 'mTvElvGroup'", TextView.class);
    // The top line is looked up as a plain View, so any view type with that id is accepted, unlike
    // the TextView check on the line above.
    target.mLineTop = Utils.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CombineHistoryExpandableListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvElvGroup = null;
    target.mLineTop = null;
  }
}
