/*
 * Binds the activity's three view fields to the views with matching IDs under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. Because target is cleared on the first unbind, a second call throws.
 */
package com.cyroza.fund.android.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class NewJixinMeiFuBaoActivity_ViewBinding implements Unbinder {
  private NewJixinMeiFuBaoActivity target;

  @UiThread
  public NewJixinMeiFuBaoActivity_ViewBinding(NewJixinMeiFuBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewJixinMeiFuBaoActivity_ViewBinding(NewJixinMeiFuBaoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType puts the quoted field name in its error when a view is missing or has
    // the wrong type.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.jijin_meifubao_wv, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewJixinMeiFuBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.mWebView = null;
  }
}
