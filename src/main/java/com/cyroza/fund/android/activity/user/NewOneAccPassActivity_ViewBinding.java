/*
 * Binds the twelve view fields of NewOneAccPassActivity from a root view by id and releases them
 * in unbind, as the ButterKnife Unbinder contract requires. A missing id or a view of the wrong
 * type makes the constructor fail. Unbind is allowed once, after which the activity holds no view
 * references.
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

public class NewOneAccPassActivity_ViewBinding implements Unbinder {
  private NewOneAccPassActivity target;

  @UiThread
  public NewOneAccPassActivity_ViewBinding(NewOneAccPassActivity target) {
    // Looks views up from the window's decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOneAccPassActivity_ViewBinding(NewOneAccPassActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    target.img_not_show = Utils.findRequiredViewAsType(source, R.id.img_not_show, "field 'img_not_show'", ImageView.class);
    target.relayout_login = Utils.findRequiredViewAsType(source, R.id.relayout_login, "field 'relayout_login'", RelativeLayout.class);
    target.forgot_pwd = Utils.findRequiredViewAsType(source, R.id.forgot_pwd, "field 'forgot_pwd'", TextView.class);
    target.rotate_progress_bar = Utils.findRequiredViewAsType(source, R.id.rotate_progress_bar, "field 'rotate_progress_bar'", ProgressBar.class);
    target.phone_image = Utils.findRequiredViewAsType(source, R.id.phone_image, "field 'phone_image'", ImageView.class);
    target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phone_txt'", TextView.class);
    // Here the field name differs from the id: tv_meifubao_protocol binds to meifubao_protocol_txt
    // and tv_gome_acc_protocol to gome_acc_protocol_txt, so a rename must keep both names aligned.
    target.meifubao_protocol_txt = Utils.findRequiredViewAsType(source, R.id.tv_meifubao_protocol, "field 'meifubao_protocol_txt'", TextView.class);
    target.gome_acc_protocol_txt = Utils.findRequiredViewAsType(source, R.id.tv_gome_acc_protocol, "field 'gome_acc_protocol_txt'", TextView.class);
    target.tv_acc_pass_title = Utils.findRequiredViewAsType(source, R.id.tv_acc_pass_title, "field 'tv_acc_pass_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOneAccPassActivity target = this.target;
    // The target reference is dropped first, so a second unbind throws IllegalStateException
    // rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields bound above are nulled here; a field added to the constructor needs a
    // matching line in this list.
    target.ll_back = null;
    target.et_phone_number = null;
    target.et_login_pwd = null;
    target.img_not_show = null;
    target.relayout_login = null;
    target.forgot_pwd = null;
    target.rotate_progress_bar = null;
    target.phone_image = null;
    target.phone_txt = null;
    target.meifubao_protocol_txt = null;
    target.gome_acc_protocol_txt = null;
    target.tv_acc_pass_title = null;
  }
}
