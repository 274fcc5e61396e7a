/*
 * Binds the success screen's done button and its second clickable layout to
 * NewRegisterSuccessActivity's fields, and unbind nulls them again.
 */
package com.cyroza.fund.android.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class NewRegisterSuccessActivity_ViewBinding implements Unbinder {
  private NewRegisterSuccessActivity target;

  /**
   * Looks views up under the window's decor view, so the layout must be set before construction.
   */
  @UiThread
  public NewRegisterSuccessActivity_ViewBinding(NewRegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegisterSuccessActivity_ViewBinding(NewRegisterSuccessActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a Button. The quoted text only names the
    // field in that error.
    target.btn_done = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
    target.relayout_guangguang = Utils.findRequiredViewAsType(source, R.id.relayout_guangguang, "field 'relayout_guangguang'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRegisterSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_done = null;
    target.relayout_guangguang = null;
  }
}
