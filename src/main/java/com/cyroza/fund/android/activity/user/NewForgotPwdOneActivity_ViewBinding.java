/*
 * Binds the views of the first password-recovery screen into NewForgotPwdOneActivity and later
 * clears them. The constructor finds each required view under a root view and writes it into the
 * activity's package-private field. unbind nulls the same twelve fields exactly once and throws if
 * it is called again.
 */
package com.cyroza.fund.android.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class NewForgotPwdOneActivity_ViewBinding implements Unbinder {
  private NewForgotPwdOneActivity target;

  @UiThread
  public NewForgotPwdOneActivity_ViewBinding(NewForgotPwdOneActivity target) {
    // The decor view is the lookup root, so the layout must already be inflated into the window
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewForgotPwdOneActivity_ViewBinding(NewForgotPwdOneActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
    // field name appears in that error.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rotate_progress_bar = Utils.findRequiredViewAsType(source, R.id.rotate_progress_bar, "field 'rotate_progress_bar'", ProgressBar.class);
    target.relayout_login = Utils.findRequiredViewAsType(source, R.id.relayout_login, "field 'relayout_login'", RelativeLayout.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_image_code_number = Utils.findRequiredViewAsType(source, R.id.et_image_code_number, "field 'et_image_code_number'", EditText.class);
    target.input_sms_yanzhengma = Utils.findRequiredViewAsType(source, R.id.input_sms_yanzhengma, "field 'input_sms_yanzhengma'", EditText.class);
    target.re_acquisition_txt = Utils.findRequiredViewAsType(source, R.id.re_acquisition_txt, "field 're_acquisition_txt'", TextView.class);
    target.already_send = Utils.findRequiredViewAsType(source, R.id.already_send, "field 'already_send'", TextView.class);
    target.img_relative = Utils.findRequiredViewAsType(source, R.id.img_relative, "field 'img_relative'", RelativeLayout.class);
    // image_divider is declared as a plain View, so it takes the untyped lookup and needs no class
    // check.
    target.image_divider = Utils.findRequiredView(source, R.id.image_divider, "field 'image_divider'");
    target.image_verify_code = Utils.findRequiredViewAsType(source, R.id.image_verify_code, "field 'image_verify_code'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewForgotPwdOneActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind fails loudly instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each field so the activity no longer
    // holds these views.
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.rotate_progress_bar = null;
    target.relayout_login = null;
    target.et_phone_number = null;
    target.et_image_code_number = null;
    target.input_sms_yanzhengma = null;
    target.re_acquisition_txt = null;
    target.already_send = null;
    target.img_relative = null;
    target.image_divider = null;
    target.image_verify_code = null;
  }
}
