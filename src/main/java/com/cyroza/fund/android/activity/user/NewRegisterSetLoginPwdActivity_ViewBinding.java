/*
 * Binds the login-password screen's eight views onto fields of NewRegisterSetLoginPwdActivity and
 * clears them again. The constructor looks up each view by id under a source view and writes it
 * straight into the activity's field. unbind later sets those same fields to null. unbind may run
 * only once per binding: it clears the stored target first and throws on a second call.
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

public class NewRegisterSetLoginPwdActivity_ViewBinding implements Unbinder {
  private NewRegisterSetLoginPwdActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  @UiThread
  public NewRegisterSetLoginPwdActivity_ViewBinding(NewRegisterSetLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegisterSetLoginPwdActivity_ViewBinding(NewRegisterSetLoginPwdActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view is not of the named
    // class. The quoted field text only feeds that error message.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.mimachangdu_img = Utils.findRequiredViewAsType(source, R.id.mimachangdu_img, "field 'mimachangdu_img'", ImageView.class);
    target.zimushuzi_img = Utils.findRequiredViewAsType(source, R.id.zimushuzi_img, "field 'zimushuzi_img'", ImageView.class);
    target.show_or_hide_img = Utils.findRequiredViewAsType(source, R.id.show_or_hide_img, "field 'show_or_hide_img'", ImageView.class);
    target.relayout_register = Utils.findRequiredViewAsType(source, R.id.relayout_register, "field 'relayout_register'", RelativeLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_register_agreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'tv_register_agreement'", TextView.class);
    target.rotate_progress_bar = Utils.findRequiredViewAsType(source, R.id.rotate_progress_bar, "field 'rotate_progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRegisterSetLoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.mimachangdu_img = null;
    target.zimushuzi_img = null;
    target.show_or_hide_img = null;
    target.relayout_register = null;
    target.ll_back = null;
    target.tv_register_agreement = null;
    target.rotate_progress_bar = null;
  }
}
