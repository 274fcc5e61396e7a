/*
 * ButterKnife binding that copies the PagingListView with id listView and the SwipeRefreshLayout
 * with id swipe_to_refresh from the source view into the fragment's fields, failing at
 * construction if either is missing or has the wrong type. unbind clears both fields and the
 * stored target.
 */
package com.cyroza.fund.android.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.view.padinglistview.PagingListView;

/**
 * Generated class from Butter Knife. Do not modify; changes will be lost the next time Butter Knife is executed.
 */
public class BaseListViewFragment_ViewBinding implements Unbinder {
  private BaseListViewFragment target;

  @UiThread public BaseListViewFragment_ViewBinding(BaseListViewFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.swipe_to_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'swipe_to_refresh'", SwipeRefreshLayout.class);
  }

  @Override @CallSuper public void unbind() {
    BaseListViewFragment target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipe_to_refresh = null;
  }
}
