/*
 * Binds MessageDetailActivity's back and share views to debounced click listeners that both
 * forward to the activity's single onClick method, and detaches them in unbind. Unlike the news
 * binding, no field of the activity is assigned here, so unbind only has listeners to clear.
 */
package com.cyroza.fund.android.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View view7f0804c2;

  private View view7f080655;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_msg, "method 'onClick'");
    view7f0804c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners pass the clicked view through unchanged, so onClick has to tell back from
        // share by inspecting v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_msg, "method 'onClick'");
    view7f080655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A null target means unbind has already run; a repeat call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Each listener captured the activity, so removing it lets the activity be released after
    // unbinding.
    view7f0804c2.setOnClickListener(null);
    view7f0804c2 = null;
    view7f080655.setOnClickListener(null);
    view7f080655 = null;
  }
}
