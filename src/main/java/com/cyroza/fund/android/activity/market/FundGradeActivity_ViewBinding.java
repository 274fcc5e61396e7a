/*
 * Connects FundGradeActivity's annotated fields and click methods to views found in a given root
 * view. Each field is looked up by id and checked against its type. tv_wtpj, re_layout_search and
 * layout_tv_back get debounced click listeners that call order, search and back. The three click
 * views are kept in fields so that unbind can remove their listeners, and unbind then clears every
 * reference. Unbind may run only once.
 */
package com.cyroza.fund.android.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.view.MyHorizontalScrollView;

public class FundGradeActivity_ViewBinding implements Unbinder {
  private FundGradeActivity target;

  /**
   * Views that hold the click listeners, kept only so that unbind can detach them.
   */
  private View view2131232406;
  private View view2131231607;
  private View view2131231324;

  @UiThread
  public FundGradeActivity_ViewBinding(FundGradeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundGradeActivity_ViewBinding(final FundGradeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view is of another type, so a layout
    // change shows up at binding time.
    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout_bonuslist, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.left_container_listview = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'left_container_listview'", ListView.class);
    target.right_container_listview = Utils.findRequiredViewAsType(source, R.id.right_container_listview, "field 'right_container_listview'", ListView.class);
    target.title_horsv = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'title_horsv'", MyHorizontalScrollView.class);
    target.content_horsv = Utils.findRequiredViewAsType(source, R.id.content_horsv, "field 'content_horsv'", MyHorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
    // tv_wtpj is looked up once and used both as a field and as the source of clicks for order.
    view = Utils.findRequiredView(source, R.id.tv_wtpj, "field 'tv_wtpj' and method 'order'");
    target.tv_wtpj = Utils.castView(view, R.id.tv_wtpj, "field 'tv_wtpj'", TextView.class);
    view2131232406 = view;
    // The debouncing listener drops a rapid second click, so one tap sends one sort request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_layout_search, "method 'search'");
    view2131231607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tv_back, "method 'back'");
    view2131231324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundGradeActivity target = this.target;
    // A second call fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipyRefreshLayout = null;
    target.left_container_listview = null;
    target.right_container_listview = null;
    target.title_horsv = null;
    target.content_horsv = null;
    target.mRadioGroup = null;
    target.tv_wtpj = null;
    target.iv_search = null;

    // Listeners are cleared before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131232406.setOnClickListener(null);
    view2131232406 = null;
    view2131231607.setOnClickListener(null);
    view2131231607 = null;
    view2131231324.setOnClickListener(null);
    view2131231324 = null;
  }
}
