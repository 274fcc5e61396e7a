/*
 * Generated ButterKnife binding that copies each TextView of a trade query row into the matching
 * ViewHolder field. It is created through ButterKnife.bind in the ViewHolder constructor. It keeps
 * the holder so that unbind can later clear those fields.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class TradeQueryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeQueryAdapter.ViewHolder target;

  @UiThread
  public TradeQueryAdapter$ViewHolder_ViewBinding(TradeQueryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row layout or the view is not a
    // TextView. The field-name text is used in that error message.
    target.tv_jjmc = Utils.findRequiredViewAsType(source,
        R.id.tv_jjmc, "field 'tv_jjmc'", TextView.class);
    target.tv_jjdm = Utils.findRequiredViewAsType(source,
        R.id.tv_jjdm, "field 'tv_jjdm'", TextView.class);
    target.tv_ywmc = Utils.findRequiredViewAsType(source,
        R.id.tv_ywmc, "field 'tv_ywmc'", TextView.class);
    target.tv_jyrq = Utils.findRequiredViewAsType(source,
        R.id.tv_jyrq, "field 'tv_jyrq'", TextView.class);
    target.tv_fe = Utils.findRequiredViewAsType(source,
        R.id.tv_fe, "field 'tv_fe'", TextView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source,
        R.id.tv_operation, "field 'tv_operation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields are nulled makes a second unbind throw instead of running
    // again on an already cleared holder.
    TradeQueryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jjmc = null;
    target.tv_jjdm = null;
    target.tv_ywmc = null;
    target.tv_jyrq = null;
    target.tv_fe = null;
    target.tv_operation = null;
  }
}
