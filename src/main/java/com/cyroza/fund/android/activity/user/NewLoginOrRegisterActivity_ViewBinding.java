/*
 * Fills the view fields of NewLoginOrRegisterActivity by looking each view up by id under a root
 * view, and nulls them again in unbind, following the ButterKnife Unbinder contract. Each lookup
 * fails if the id is absent from the layout or the view is not of the stated type. A binding can
 * be unbound only once.
 */
package com.cyroza.fund.android.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class NewLoginOrRegisterActivity_ViewBinding implements Unbinder {
  private NewLoginOrRegisterActivity target;

  @UiThread
  public NewLoginOrRegisterActivity_ViewBinding(NewLoginOrRegisterActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginOrRegisterActivity_ViewBinding(NewLoginOrRegisterActivity target, View source) {
    this.target = target;

    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.relayout_login = Utils.findRequiredViewAsType(source, R.id.relayout_login, "field 'relayout_login'", RelativeLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.rotate_progress_bar = Utils.findRequiredViewAsType(source, R.id.rotate_progress_bar, "field 'rotate_progress_bar'", ProgressBar.class);
    target.close_linear = Utils.findRequiredViewAsType(source, R.id.close_linear, "field 'close_linear'", LinearLayout.class);
    target.meifubao_linear = Utils.findRequiredViewAsType(source, R.id.meifubao_linear, "field 'meifubao_linear'", LinearLayout.class);
    target.jixin_linear = Utils.findRequiredViewAsType(source, R.id.jixin_linear, "field 'jixin_linear'", LinearLayout.class);
    target.tv_login_tips_0 = Utils.findRequiredViewAsType(source, R.id.tv_login_tips_0, "field 'tv_login_tips_0'", TextView.class);
    target.other_login_linear = Utils.findRequiredViewAsType(source, R.id.other_login_linear, "field 'other_login_linear'", LinearLayout.class);
    target.other_login_relative = Utils.findRequiredViewAsType(source, R.id.other_login_relative, "field 'other_login_relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginOrRegisterActivity target = this.target;
    // The stored target is cleared before the fields, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views once unbound.
    target.et_phone_number = null;
    target.relayout_login = null;
    target.ll_back = null;
    target.rotate_progress_bar = null;
    target.close_linear = null;
    target.meifubao_linear = null;
    target.jixin_linear = null;
    target.tv_login_tips_0 = null;
    target.other_login_linear = null;
    target.other_login_relative = null;
  }
}
