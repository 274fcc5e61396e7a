/*
 * Fills GuoMeInterestsActivity's three @BindView fields from the view tree and sets them back to
 * null on unbind. Each binding instance serves one activity and may be unbound only once.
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

public class GuoMeInterestsActivity_ViewBinding implements Unbinder {
  private GuoMeInterestsActivity target;

  @UiThread
  public GuoMeInterestsActivity_ViewBinding(GuoMeInterestsActivity target) {
    // Uses the window's decor view as the root, so any view id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuoMeInterestsActivity_ViewBinding(GuoMeInterestsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has another type. The string names the field in that error.
    target.layout_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'layout_back'", LinearLayout.class);
    target.webview_interests = Utils.findRequiredViewAsType(source, R.id.webview_interests, "field 'webview_interests'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuoMeInterestsActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbind.
    target.layout_back = null;
    target.webview_interests = null;
    target.tv_title = null;
  }
}
