/*
 * Binds ViewHolder's content and time fields to a row's tv_content and tv_time views, and clears
 * them again on unbind.
 */
package com.cyroza.fund.android.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FragmentFundNews$ViewHolder_ViewBinding implements Unbinder {

  private FragmentFundNews.ViewHolder target;

  @UiThread
  public FragmentFundNews$ViewHolder_ViewBinding(FragmentFundNews.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a TextView; the string names
    // the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFundNews.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
  }
}
