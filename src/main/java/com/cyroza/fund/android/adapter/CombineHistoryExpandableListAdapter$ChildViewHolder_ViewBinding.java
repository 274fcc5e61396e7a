/*
 * Sets the two TextView fields of a CombineHistoryExpandableListAdapter.ChildViewHolder from views
 * found by id, and nulls them again on unbind. The holder's ButterKnife.bind call reaches this
 * class. unbind works only once, because it clears the target before nulling the fields.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CombineHistoryExpandableListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private CombineHistoryExpandableListAdapter.ChildViewHolder target;

  @UiThread
  public CombineHistoryExpandableListAdapter$ChildViewHolder_ViewBinding(CombineHistoryExpandableListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // source or the view is not a TextView.
    target.mTvElvChildName = Utils.findRequiredViewAsType(source, R.id.tv_elv_child_name, "field 'mTvElvChildName'", TextView.class);
    target.mTvElvChildPercent = Utils.findRequiredViewAsType(source, R.id.tv_elv_child_percent, "field 'mTvElvChildPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombineHistoryExpandableListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvElvChildName = null;
    target.mTvElvChildPercent = null;
  }
}
