/*
 * Assigns the view fields of NewLoginPwdInputActivity from a root view by id and clears them on
 * unbind, under the ButterKnife Unbinder contract. Each lookup fails when the id is missing or the
 * view has a different type.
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

public class NewLoginPwdInputActivity_ViewBinding implements Unbinder {
  private NewLoginPwdInputActivity target;

  @UiThread
  public NewLoginPwdInputActivity_ViewBinding(NewLoginPwdInputActivity target) {
    // The decor view serves as the root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginPwdInputActivity_ViewBinding(NewLoginPwdInputActivity target, View source) {
    this.target = target;

    // Field names here match their ids one to one, so renaming either side must be done on both.
    target.tv_login_tips_0 = Utils.findRequiredViewAsType(source, R.id.tv_login_tips_0, "field 'tv_login_tips_0'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.et_login_number = Utils.findRequiredViewAsType(source, R.id.et_login_number, "field 'et_login_number'", EditText.class);
    target.relayout_login = Utils.findRequiredViewAsType(source, R.id.relayout_login, "field 'relayout_login'", RelativeLayout.class);
    target.forgot_pwd = Utils.findRequiredViewAsType(source, R.id.forgot_pwd, "field 'forgot_pwd'", TextView.class);
    target.show_or_hide_img = Utils.findRequiredViewAsType(source, R.id.show_or_hide_img, "field 'show_or_hide_img'", ImageView.class);
    target.rotate_progress_bar = Utils.findRequiredViewAsType(source, R.id.rotate_progress_bar, "field 'rotate_progress_bar'", ProgressBar.class);
    target.relayout_one_acc = Utils.findRequiredViewAsType(source, R.id.relayout_one_acc, "field 'relayout_one_acc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginPwdInputActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds any of these eight views.
    target.tv_login_tips_0 = null;
    target.ll_back = null;
    target.et_login_number = null;
    target.relayout_login = null;
    target.forgot_pwd = null;
    target.show_or_hide_img = null;
    target.rotate_progress_bar = null;
    target.relayout_one_acc = null;
  }
}
