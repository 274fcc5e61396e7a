/*
 * Fills the ViewHolder's annotated fields from a row view and clears them again, serving the
 * ButterKnife.bind call in the holder's constructor. The constructor looks up each id in the
 * source view and casts the view to the field's declared type. unbind nulls every field and then
 * its own target, so a second call can be detected.
 */
package com.cyroza.fund.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class CurrentTreasureCancellationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurrentTreasureCancellationListAdapter.ViewHolder target;

  @UiThread
  public CurrentTreasureCancellationListAdapter$ViewHolder_ViewBinding(CurrentTreasureCancellationListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.tv_jjmc = Utils.findRequiredViewAsType(source, R.id.tv_jjmc, "field 'tv_jjmc'", TextView.class);
    target.tv_jjdm = Utils.findRequiredViewAsType(source, R.id.tv_jjdm, "field 'tv_jjdm'", TextView.class);
    target.tv_ywmc = Utils.findRequiredViewAsType(source, R.id.tv_ywmc, "field 'tv_ywmc'", TextView.class);
    target.tv_jyrq = Utils.findRequiredViewAsType(source, R.id.tv_jyrq, "field 'tv_jyrq'", TextView.class);
    target.tv_fe = Utils.findRequiredViewAsType(source, R.id.tv_fe, "field 'tv_fe'", TextView.class);
    target.btn_operation = Utils.findRequiredViewAsType(source, R.id.btn_operation, "field 'btn_operation'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentTreasureCancellationListAdapter.ViewHolder target = this.target;
    // The target is cleared at the end of the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_jjmc = null;
    target.tv_jjdm = null;
    target.tv_ywmc = null;
    target.tv_jyrq = null;
    target.tv_fe = null;
    target.btn_operation = null;

    this.target = null;
  }
}
