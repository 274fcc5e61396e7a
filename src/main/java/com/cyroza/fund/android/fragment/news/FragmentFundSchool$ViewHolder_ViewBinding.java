/*
 * Fills a ViewHolder's two TextViews from a row view by id, and fails with a message naming the
 * field if a view is missing or of the wrong type. unbind clears both fields and clears the
 * target.
 */
package com.cyroza.fund.android.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FragmentFundSchool$ViewHolder_ViewBinding implements Unbinder {
  private FragmentFundSchool.ViewHolder target;

  @UiThread
  public FragmentFundSchool$ViewHolder_ViewBinding(FragmentFundSchool.ViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFundSchool.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
  }
}
