/*
 * Binds the login screen's views into the fields of a LoginActivity and later clears them. The
 * constructor finds each required view under a root view and writes it into the matching field on
 * the target. It keeps the target so that unbind can null the same fields exactly once, and a
 * second call throws.
 */
package com.cyroza.fund.android.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity's window decor view as the lookup root, so the content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
    // text names the field in that error.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    target.img_not_show = Utils.findRequiredViewAsType(source, R.id.img_not_show, "field 'img_not_show'", ImageView.class);
    target.relayout_login = Utils.findRequiredViewAsType(source, R.id.relayout_login, "field 'relayout_login'", RelativeLayout.class);
    target.change_acc = Utils.findRequiredViewAsType(source, R.id.change_acc, "field 'change_acc'", TextView.class);
    target.forgot_pwd = Utils.findRequiredViewAsType(source, R.id.forgot_pwd, "field 'forgot_pwd'", TextView.class);
    target.rotate_progress_bar = Utils.findRequiredViewAsType(source, R.id.rotate_progress_bar, "field 'rotate_progress_bar'", ProgressBar.class);
    target.phone_image = Utils.findRequiredViewAsType(source, R.id.phone_image, "field 'phone_image'", ImageView.class);
    target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phone_txt'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target doubles as the bound flag: null means unbind already ran, so a second call fails
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity before nulling the view fields.
    this.target = null;

    target.ll_back = null;
    target.btn_register = null;
    target.et_phone_number = null;
    target.et_login_pwd = null;
    target.img_not_show = null;
    target.relayout_login = null;
    target.change_acc = null;
    target.forgot_pwd = null;
    target.rotate_progress_bar = null;
    target.phone_image = null;
    target.phone_txt = null;
  }
}
