/*
 * Fills GuoMeAgreementActivity's two @BindView fields from the view tree (what ButterKnife's
 * processor makes for them; the activity's layout_back is looked up by hand) and clears them on
 * unbind.
 */
package com.cyroza.fund.android.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class GuoMeAgreementActivity_ViewBinding implements Unbinder {
  private GuoMeAgreementActivity target;

  @UiThread
  public GuoMeAgreementActivity_ViewBinding(GuoMeAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuoMeAgreementActivity_ViewBinding(GuoMeAgreementActivity target, View source) {
    this.target = target;

    target.webview_agreement = Utils.findRequiredViewAsType(source, R.id.webview_agreement, "field 'webview_agreement'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuoMeAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_agreement = null;
    target.tv_title = null;
  }
}
