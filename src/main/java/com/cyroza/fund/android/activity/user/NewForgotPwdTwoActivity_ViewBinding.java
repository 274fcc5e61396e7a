/*
 * Connects NewForgotPwdTwoActivity's @BindView fields to views and later releases them for
 * ButterKnife. The constructor looks up each id under a root view and writes the result straight
 * into the activity's field. unbind nulls those fields again and may be called only once.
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

public class NewForgotPwdTwoActivity_ViewBinding implements Unbinder {
  private NewForgotPwdTwoActivity target;

  @UiThread
  public NewForgotPwdTwoActivity_ViewBinding(NewForgotPwdTwoActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewForgotPwdTwoActivity_ViewBinding(NewForgotPwdTwoActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the message names the field.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_password_num = Utils.findRequiredViewAsType(source, R.id.et_password_num, "field 'et_password_num'", EditText.class);
    target.mimachangdu_img = Utils.findRequiredViewAsType(source, R.id.mimachangdu_img, "field 'mimachangdu_img'", ImageView.class);
    target.zimushuzi_img = Utils.findRequiredViewAsType(source, R.id.zimushuzi_img, "field 'zimushuzi_img'", ImageView.class);
    target.show_or_hide_img = Utils.findRequiredViewAsType(source, R.id.show_or_hide_img, "field 'show_or_hide_img'", ImageView.class);
    target.reset_sure_relative = Utils.findRequiredViewAsType(source, R.id.reset_sure_relative, "field 'reset_sure_relative'", RelativeLayout.class);
    target.rotate_progress_bar = Utils.findRequiredViewAsType(source, R.id.rotate_progress_bar, "field 'rotate_progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForgotPwdTwoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.ll_back = null;
    target.tv_title = null;
    target.et_password_num = null;
    target.mimachangdu_img = null;
    target.zimushuzi_img = null;
    target.show_or_hide_img = null;
    target.reset_sure_relative = null;
    target.rotate_progress_bar = null;
  }
}
