/*
 * Binds the twelve views of the SMS verification layout onto NewSmsNotResetVerificationActivity's
 * fields and later releases them. Construction looks up each id under a source view and assigns
 * the typed result. unbind clears the stored target and then nulls every field it set. The ids
 * match the ones NewSmsVerificationActivity binds with @BindView, so both screens expect a layout
 * that holds all of them.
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

public class NewSmsNotResetVerificationActivity_ViewBinding implements Unbinder {
  private NewSmsNotResetVerificationActivity target;

  /**
   * Convenience form that searches the activity's decor view, which holds content only after the
   * layout has been set.
   */
  @UiThread
  public NewSmsNotResetVerificationActivity_ViewBinding(NewSmsNotResetVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSmsNotResetVerificationActivity_ViewBinding(NewSmsNotResetVerificationActivity target,
      View source) {
    this.target = target;

    // An id not found under source, or a view of another class, makes this throw rather than leave
    // the field null. So every field is non-null once construction finishes.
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
    // Uses the untyped lookup, so any view class is accepted for this id.
    target.image_code_line = Utils.findRequiredView(source, R.id.image_code_line, "field 'image_code_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSmsNotResetVerificationActivity target = this.target;
    // Target is read and cleared before the fields are nulled. A second unbind call therefore
    // finds null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
