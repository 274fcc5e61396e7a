/*
 * Binds FundNetValueActivity's views with Butter Knife. The constructor looks up each required
 * view by id in a source view, stores it in the activity's fields, and attaches debounced click
 * listeners that forward to the activity's order, back and search methods. The four clickable
 * views are also kept in this binder's own fields so that unbind can detach their listeners later.
 * unbind clears the activity's fields and listeners and may run only once per binding; a second
 * call throws.
 */
package com.cyroza.fund.android.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.view.MyHorizontalScrollView;

public class FundNetValueActivity_ViewBinding implements Unbinder {
  private FundNetValueActivity target;

  /**
   * These four fields keep clicked views only so unbind can remove their listeners. They are set
   * in the constructor and nulled in unbind.
   */
  private View view7f0806a6;

  private View view7f080645;

  private View view7f08025c;

  private View view7f080377;

  @UiThread
  public FundNetValueActivity_ViewBinding(FundNetValueActivity target) {
    // With no explicit source, views are searched in the window's decor view, so the activity's
    // content view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundNetValueActivity_ViewBinding(final FundNetValueActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change surfaces here at bind time.
    target.mSwipeRefreshLayour = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout_bonuslist, "field 'mSwipeRefreshLayour'", SwipyRefreshLayout.class);
    target.left_container_listview = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'left_container_listview'", ListView.class);
    target.right_container_listview = Utils.findRequiredViewAsType(source, R.id.right_container_listview, "field 'right_container_listview'", ListView.class);
    target.title_horsv = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'title_horsv'", MyHorizontalScrollView.class);
    target.content_horsv = Utils.findRequiredViewAsType(source, R.id.content_horsv, "field 'content_horsv'", MyHorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
    // tv_zxjz and tv_rzf both forward to order(View), so order receives the clicked view and has
    // to tell the two apart itself.
    view = Utils.findRequiredView(source, R.id.tv_zxjz, "field 'tv_zxjz' and method 'order'");
    target.tv_zxjz = Utils.castView(view, R.id.tv_zxjz, "field 'tv_zxjz'", TextView.class);
    view7f0806a6 = view;
    // The debouncing listener ignores repeat clicks that arrive right after one it has just
    // handled, so a quick double tap reaches order once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rzf, "field 'tv_rzf' and method 'order'");
    target.tv_rzf = Utils.castView(view, R.id.tv_rzf, "field 'tv_rzf'", TextView.class);
    view7f080645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tv_back, "method 'back'");
    view7f08025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_layout_search, "method 'search'");
    view7f080377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundNetValueActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayour = null;
    target.left_container_listview = null;
    target.right_container_listview = null;
    target.title_horsv = null;
    target.content_horsv = null;
    target.mRadioGroup = null;
    target.tv_zxjz = null;
    target.tv_rzf = null;

    // Removing the listeners drops the anonymous listeners, and with them the references to the
    // activity they captured through target.
    view7f0806a6.setOnClickListener(null);
    view7f0806a6 = null;
    view7f080645.setOnClickListener(null);
    view7f080645 = null;
    view7f08025c.setOnClickListener(null);
    view7f08025c = null;
    view7f080377.setOnClickListener(null);
    view7f080377 = null;
  }
}
