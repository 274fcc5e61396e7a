/*
 * Connects FragmentScrollNews.ViewHolder's content and time fields to the tv_content and tv_time
 * views of a row, and clears them again on unbind.
 */
package com.cyroza.fund.android.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FragmentScrollNews$ViewHolder_ViewBinding implements Unbinder {
  private FragmentScrollNews.ViewHolder target;

  @UiThread
  public FragmentScrollNews$ViewHolder_ViewBinding(FragmentScrollNews.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required: a row layout missing either id fails here instead of leaving a
    // null field.
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentScrollNews.ViewHolder target = this.target;
    // Unbinding is one-shot: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
  }
}
