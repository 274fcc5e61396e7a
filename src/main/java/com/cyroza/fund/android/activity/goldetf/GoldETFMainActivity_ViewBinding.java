/*
 * Assigns the activity's six view fields from views found by id under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as the root,
 * so the layout must already be set. unbind works once: it clears target, so a second call throws.
 */
package com.cyroza.fund.android.activity.goldetf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class GoldETFMainActivity_ViewBinding implements Unbinder {
  private GoldETFMainActivity target;

  @UiThread
  public GoldETFMainActivity_ViewBinding(GoldETFMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldETFMainActivity_ViewBinding(GoldETFMainActivity target, View source) {
    this.target = target;

    // Butter Knife puts the quoted field description into its error when the id is missing or the
    // view has a different type.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_redem = Utils.findRequiredViewAsType(source, R.id.tv_redem, "field 'tv_redem'", TextView.class);
    target.top_bar_title = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'top_bar_title'", TextView.class);
    target.txt_record = Utils.findRequiredViewAsType(source, R.id.txt_record, "field 'txt_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldETFMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above instead of clearing
    // the fields again.
    this.target = null;

    target.ll_back = null;
    target.ll_function = null;
    target.tv_buy = null;
    target.tv_redem = null;
    target.top_bar_title = null;
    target.txt_record = null;
  }
}
