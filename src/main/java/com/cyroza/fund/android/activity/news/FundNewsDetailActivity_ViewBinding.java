/*
 * Binds FundNewsDetailActivity to its layout: the constructor assigns the activity's WebView field
 * and attaches debounced click listeners on the back and share views that forward to the
 * activity's back and share methods. unbind undoes all of this and may run only once per binding.
 */
package com.cyroza.fund.android.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundNewsDetailActivity_ViewBinding implements Unbinder {
  private FundNewsDetailActivity target;

  private View view7f0804c1;

  private View view7f0805ea;

  @UiThread
  public FundNewsDetailActivity_ViewBinding(FundNewsDetailActivity target) {
    // With no explicit source view, lookups search the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundNewsDetailActivity_ViewBinding(final FundNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_fund_new_publish, "field 'mWebView'", WebView.class);
    // A missing view makes findRequiredView fail, and the quoted text names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view7f0804c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_share, "method 'share'");
    view7f0805ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundNewsDetailActivity target = this.target;
    // Clearing target first is what makes a second unbind call throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Detaching the listeners matters because each anonymous listener holds the activity, so the
    // views would otherwise keep it reachable.
    view7f0804c1.setOnClickListener(null);
    view7f0804c1 = null;
    view7f0805ea.setOnClickListener(null);
    view7f0805ea = null;
  }
}
