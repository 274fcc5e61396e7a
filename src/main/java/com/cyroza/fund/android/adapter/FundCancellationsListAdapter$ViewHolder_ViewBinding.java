/*
 * Fills and clears the view fields of a FundCancellationsListAdapter.ViewHolder, the work that
 * ButterKnife.bind(this, view) leads to for that holder. The constructor looks up each id in the
 * row view and casts it to the declared type. unbind drops the holder and nulls every field, and
 * it may run only once.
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

public class FundCancellationsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FundCancellationsListAdapter.ViewHolder target;

  @UiThread
  public FundCancellationsListAdapter$ViewHolder_ViewBinding(FundCancellationsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name goes into that error message.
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
    FundCancellationsListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so calls must not repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jjmc = null;
    target.tv_jjdm = null;
    target.tv_ywmc = null;
    target.tv_jyrq = null;
    target.tv_fe = null;
    target.btn_operation = null;
  }
}
