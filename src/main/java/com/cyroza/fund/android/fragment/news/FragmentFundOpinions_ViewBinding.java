/*
 * Connects the fragment's reload button to its reload method and removes that click listener on
 * unbind. The button is kept in a field so unbind can reach it.
 */
package com.cyroza.fund.android.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FragmentFundOpinions_ViewBinding implements Unbinder {
  private FragmentFundOpinions target;

  private View view7f080066;

  @UiThread
  public FragmentFundOpinions_ViewBinding(final FragmentFundOpinions target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks this button; the quoted method name appears in the error.
    view = Utils.findRequiredView(source, R.id.bt_reload_opinions, "method 'reload'");
    view7f080066 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap starts only one
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f080066.setOnClickListener(null);
    view7f080066 = null;
  }
}
