/*
 * Binds NewVersionActivity's views with Butter Knife. The constructor finds the web view and the
 * back view under the given root view. It stores the web view on the activity and sends back
 * clicks to its back method through a debounced listener. unbind later drops those references and
 * removes the listener.
 */
package com.cyroza.fund.android.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class NewVersionActivity_ViewBinding implements Unbinder {
  private NewVersionActivity target;

  private View backView;

  @UiThread
  public NewVersionActivity_ViewBinding(NewVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVersionActivity_ViewBinding(final NewVersionActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_fund_new_publish, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVersionActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
