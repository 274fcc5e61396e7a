/*
 * Wires the views of NewSmsVerificationActivity to its fields and clears them again. The
 * constructor looks up twelve view ids under a source view and stores each result in the matching
 * target field, cast to the class passed in. unbind later drops the target and nulls every field.
 * Construction must come after the activity's layout is in place, because the lookups run at once
 * and a missing id fails at that point.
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

public class NewSmsVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as spent.
   */
  private NewSmsVerificationActivity target;

  @UiThread
  public NewSmsVerificationActivity_ViewBinding(NewSmsVerificationActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSmsVerificationActivity_ViewBinding(NewSmsVerificationActivity target, View source) {
    this.target = target;

    target.already_send_txt = Utils.findRequiredViewAsType(source, R.id.already_send_txt, "field 'already_send_txt'", TextView.class);
    target.img_relative = Utils.findRequiredViewAsType(source, R.id.img_relative, "field 'img_relative'", RelativeLayout.class);
    target.image_verify_code = Utils.findRequiredViewAsType(source, R.id.image_verify_code, "field 'image_verify_code'", ImageView.class);
    target.tv_login_tips_0 = Utils.findRequiredViewAsType(source, R.id.tv_login_tips_0, "field 'tv_login_tips_0'", TextView.class);
    target.et_image_code_number = Utils.findRequiredViewAsType(source, R.id.et_image_code_number, "field 'et_image_code_number'", EditText.class);
    target.et_sms_number = Utils.findRequiredViewAsType(source, R.id.et_sms_number, "field 'et_sms_number'", EditText.class);
    target.re_acquisition_txt = Utils.findRequiredViewAsType(source, R.id.re_acquisition_txt, "field 're_acquisition_txt'", TextView.class);
    target.relayout_login = Utils.findRequiredViewAsType(source, R.id.relayout_login, "field 'relayout_login'", RelativeLayout.class);
    target.rotate_progress_bar = Utils.findRequiredViewAsType(source, R.id.rotate_progress_bar, "field 'rotate_progress_bar'", ProgressBar.class);
    target.sms_verify_progress_bar = Utils.findRequiredViewAsType(source, R.id.sms_verify_progress_bar, "field 'sms_verify_progress_bar'", ProgressBar.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.image_code_line = Utils.findRequiredView(source, R.id.image_code_line, "field 'image_code_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSmsVerificationActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state check above catches any repeat call.
    this.target = null;

    target.already_send_txt = null;
    target.img_relative = null;
    target.image_verify_code = null;
    target.tv_login_tips_0 = null;
    target.et_image_code_number = null;
    target.et_sms_number = null;
    target.re_acquisition_txt = null;
    target.relayout_login = null;
    target.rotate_progress_bar = null;
    target.sms_verify_progress_bar = null;
    target.ll_back = null;
    target.image_code_line = null;
  }
}
