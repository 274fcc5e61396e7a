/*
 * Binds the twelve views of the gold redemption screen to fields of GoldTreasureRedemActivity, and
 * unbind later sets them back to null. Each field is looked up by id, and the lookup fails loudly
 * if the id is missing or the view has the wrong type. The layout must already be set on the
 * activity before this binding is built.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;

public class GoldTreasureRedemActivity_ViewBinding implements Unbinder {
  private GoldTreasureRedemActivity target;

  @UiThread
  public GoldTreasureRedemActivity_ViewBinding(GoldTreasureRedemActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldTreasureRedemActivity_ViewBinding(GoldTreasureRedemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", SimpleDraweeView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_weihao = Utils.findRequiredViewAsType(source, R.id.tv_bank_weihao, "field 'tv_bank_weihao'", TextView.class);
    target.txt_redem_notify = Utils.findRequiredViewAsType(source, R.id.txt_redem_notify, "field 'txt_redem_notify'", TextView.class);
    target.edit_redem_amount = Utils.findRequiredViewAsType(source, R.id.edit_redem_amount, "field 'edit_redem_amount'", EditText.class);
    target.tv_sure_redem = Utils.findRequiredViewAsType(source, R.id.tv_sure_redem, "field 'tv_sure_redem'", TextView.class);
    target.txt_redem_all = Utils.findRequiredViewAsType(source, R.id.txt_redem_all, "field 'txt_redem_all'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // This id is cast to LinearLayout, so the layout element must be a LinearLayout for binding to
    // succeed.
    target.img_question_mark=Utils.findRequiredViewAsType(source, R.id.img_question_mark, "field 'img_question_mark'", LinearLayout.class);
    target.txt_poundage = Utils.findRequiredViewAsType(source, R.id.txt_poundage, "field 'txt_poundage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldTreasureRedemActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.iv_bank_logo = null;
    target.tv_bank_name = null;
    target.tv_bank_weihao = null;
    target.txt_redem_notify = null;
    target.edit_redem_amount = null;
    target.tv_sure_redem = null;
    target.txt_redem_all = null;
    target.tv_amount = null;
    target.img_question_mark=null;
    target.txt_poundage = null;
  }
}
