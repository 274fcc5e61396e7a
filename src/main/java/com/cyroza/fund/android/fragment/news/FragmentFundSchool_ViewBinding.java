/*
 * Binds the fragment's ListView and sends reload-button clicks to reload() through a debouncing
 * listener, which drops rapid repeat taps. unbind clears the list field and detaches the click
 * listener, so the button no longer holds a reference to the fragment.
 */
package com.cyroza.fund.android.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FragmentFundSchool_ViewBinding implements Unbinder {
  private FragmentFundSchool target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View btReloadSchoolView;

  @UiThread
  public FragmentFundSchool_ViewBinding(final FragmentFundSchool target, View source) {
    this.target = target;

    View view;
    target.lv_fundschool = Utils.findRequiredViewAsType(source, R.id.listview_fundschool, "field 'lv_fundschool'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_reload_school, "method 'reload'");
    btReloadSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFundSchool target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_fundschool = null;

    btReloadSchoolView.setOnClickListener(null);
    btReloadSchoolView = null;
  }
}
