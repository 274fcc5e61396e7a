/*
 * Connects NewUnifiedLoginPwdActivity to the twelve views its @BindView fields name, and later
 * releases them. The two-argument constructor finds each id under the given root and assigns it,
 * cast to the declared widget class, straight into the activity's fields. unbind nulls the stored
 * target first and then every field. It has to run after setContentView, since the lookups happen
 * in the constructor and fail if an id is absent.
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

public class NewUnifiedLoginPwdActivity_ViewBinding implements Unbinder {
  private NewUnifiedLoginPwdActivity target;

  @UiThread
  public NewUnifiedLoginPwdActivity_ViewBinding(NewUnifiedLoginPwdActivity target) {
    // Searches from the decor view, which holds the content set by initView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUnifiedLoginPwdActivity_ViewBinding(NewUnifiedLoginPwdActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.relayout_sure_set = Utils.findRequiredViewAsType(source, R.id.relayout_sure_set, "field 'relayout_sure_set'", RelativeLayout.class);
    target.rotate_progress_bar = Utils.findRequiredViewAsType(source, R.id.rotate_progress_bar, "field 'rotate_progress_bar'", ProgressBar.class);
    target.et_pwd_number = Utils.findRequiredViewAsType(source, R.id.et_pwd_number, "field 'et_pwd_number'", EditText.class);
    target.et_image_code_number = Utils.findRequiredViewAsType(source, R.id.et_image_code_number, "field 'et_image_code_number'", EditText.class);
    target.et_sms_number = Utils.findRequiredViewAsType(source, R.id.et_sms_number, "field 'et_sms_number'", EditText.class);
    target.re_acquisition_txt = Utils.findRequiredViewAsType(source, R.id.re_acquisition_txt, "field 're_acquisition_txt'", TextView.class);
    target.already_send = Utils.findRequiredViewAsType(source, R.id.already_send, "field 'already_send'", TextView.class);
    target.img_relative = Utils.findRequiredViewAsType(source, R.id.img_relative, "field 'img_relative'", RelativeLayout.class);
    // Kept as a plain View, matching the activity field type, so only the id is checked.
    target.image_code_line = Utils.findRequiredView(source, R.id.image_code_line, "field 'image_code_line'");
    target.image_verify_code = Utils.findRequiredViewAsType(source, R.id.image_verify_code, "field 'image_verify_code'", ImageView.class);
    target.show_or_hide_img = Utils.findRequiredViewAsType(source, R.id.show_or_hide_img, "field 'show_or_hide_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUnifiedLoginPwdActivity target = this.target;
    // Guards against unbinding twice: the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity with no references to these views after unbind.
    target.ll_back = null;
    target.relayout_sure_set = null;
    target.rotate_progress_bar = null;
    target.et_pwd_number = null;
    target.et_image_code_number = null;
    target.et_sms_number = null;
    target.re_acquisition_txt = null;
    target.already_send = null;
    target.img_relative = null;
    target.image_code_line = null;
    target.image_verify_code = null;
    target.show_or_hide_img = null;
  }
}
