/*
 * Fills a list row's ViewHolder with its content and time text views, found by id in the row view,
 * and clears both fields on unbind.
 */
package com.cyroza.fund.android.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FragmentFundOpinions$ViewHolder_ViewBinding implements Unbinder {
  private FragmentFundOpinions.ViewHolder target;

  @UiThread
  public FragmentFundOpinions$ViewHolder_ViewBinding(FragmentFundOpinions.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the id is missing or the view has the wrong type; the quoted field name appears in
    // that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFundOpinions.ViewHolder target = this.target;
    // Unbinding works only once, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
  }
}
