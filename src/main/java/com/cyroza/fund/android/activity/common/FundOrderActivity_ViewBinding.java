/*
 * Connects a FundOrderActivity to its layout: the constructor finds the refresh layout, the two
 * list views, the two horizontal scroll views and a radio group, then binds eleven text views that
 * all route their clicks to the single method order. It also attaches back and search handlers to
 * two views that have no activity fields. Each clickable view is also kept in a field on this
 * binder so unbind, which must run once after construction, can null the activity's fields and
 * detach every listener.
 */
package com.cyroza.fund.android.activity.common;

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

public class FundOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value here makes a repeated unbind throw.
   */
  private FundOrderActivity target;

  /**
   * Each of the thirteen view fields holds one clickable view solely so unbind can later remove
   * its listener.
   */
  private View view7f0806a6;

  private View view7f080645;

  private View view7f0805bd;

  private View view7f0805bc;

  private View view7f0805b9;

  private View view7f0805b6;

  private View view7f0805b7;

  private View view7f0805ba;

  private View view7f0805b5;

  private View view7f0805b8;

  private View view7f0804f9;

  private View view7f08025c;

  private View view7f080377;

  @UiThread
  public FundOrderActivity_ViewBinding(FundOrderActivity target) {
    // Searches the whole window from its decor view, so the layout must already be in place before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundOrderActivity_ViewBinding(final FundOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a SwipyRefreshLayout; the quoted field name
    // appears in the error.
    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout_bonuslist, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.left_container_listview = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'left_container_listview'", ListView.class);
    target.right_container_listview = Utils.findRequiredViewAsType(source, R.id.right_container_listview, "field 'right_container_listview'", ListView.class);
    target.title_horsv = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'title_horsv'", MyHorizontalScrollView.class);
    target.content_horsv = Utils.findRequiredViewAsType(source, R.id.content_horsv, "field 'content_horsv'", MyHorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
    // Each of these column views is both stored on the activity and attached to order, which is
    // shared by all eleven, so order must tell them apart from the view it is given.
    view = Utils.findRequiredView(source, R.id.tv_zxjz, "field 'tv_zxjz' and method 'order'");
    target.tv_zxjz = Utils.castView(view, R.id.tv_zxjz, "field 'tv_zxjz'", TextView.class);
    view7f0806a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets order see which header was tapped, for example tv_zxjz versus tv_rzf.
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rzf, "field 'tv_rzf' and method 'order'");
    target.tv_rzf = Utils.castView(view, R.id.tv_rzf, "field 'tv_rzf'", TextView.class);
    view7f080645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jyz, "field 'tv_jyz' and method 'order'");
    target.tv_jyz = Utils.castView(view, R.id.tv_jyz, "field 'tv_jyz'", TextView.class);
    view7f0805bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jyy, "field 'tv_jyy' and method 'order'");
    target.tv_jyy = Utils.castView(view, R.id.tv_jyy, "field 'tv_jyy'", TextView.class);
    view7f0805bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jsy, "field 'tv_jsy' and method 'order'");
    target.tv_jsy = Utils.castView(view, R.id.tv_jsy, "field 'tv_jsy'", TextView.class);
    view7f0805b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jly, "field 'tv_jly' and method 'order'");
    target.tv_jly = Utils.castView(view, R.id.tv_jly, "field 'tv_jly'", TextView.class);
    view7f0805b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jnl, "field 'tv_jnl' and method 'order'");
    target.tv_jnl = Utils.castView(view, R.id.tv_jnl, "field 'tv_jnl'", TextView.class);
    view7f0805b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jyn, "field 'tv_jyn' and method 'order'");
    target.tv_jyn = Utils.castView(view, R.id.tv_jyn, "field 'tv_jyn'", TextView.class);
    view7f0805ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jln, "field 'tv_jln' and method 'order'");
    target.tv_jln = Utils.castView(view, R.id.tv_jln, "field 'tv_jln'", TextView.class);
    view7f0805b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jsn, "field 'tv_jsn' and method 'order'");
    target.tv_jsn = Utils.castView(view, R.id.tv_jsn, "field 'tv_jsn'", TextView.class);
    view7f0805b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cll, "field 'tv_cll' and method 'order'");
    target.tv_cll = Utils.castView(view, R.id.tv_cll, "field 'tv_cll'", TextView.class);
    view7f0804f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order(v);
      }
    });
    // Bound only for its click handler; the reference exists solely in view7f08025c.
    view = Utils.findRequiredView(source, R.id.layout_tv_back, "method 'back'");
    view7f08025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // Like the back view, this one has no field on the activity and is kept only for later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.re_layout_search, "method 'search'");
    view7f080377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundOrderActivity target = this.target;
    // Clearing the field before the nulling work means a second unbind fails here rather than
    // partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views that were stored on the activity are reset; layout_tv_back and
    // re_layout_search never had activity fields.
    target.mSwipyRefreshLayout = null;
    target.left_container_listview = null;
    target.right_container_listview = null;
    target.title_horsv = null;
    target.content_horsv = null;
    target.mRadioGroup = null;
    target.tv_zxjz = null;
    target.tv_rzf = null;
    target.tv_jyz = null;
    target.tv_jyy = null;
    target.tv_jsy = null;
    target.tv_jly = null;
    target.tv_jnl = null;
    target.tv_jyn = null;
    target.tv_jln = null;
    target.tv_jsn = null;
    target.tv_cll = null;

    // Listeners hold the activity through the captured target, so each is detached before its
    // binder reference is dropped.
    view7f0806a6.setOnClickListener(null);
    view7f0806a6 = null;
    view7f080645.setOnClickListener(null);
    view7f080645 = null;
    view7f0805bd.setOnClickListener(null);
    view7f0805bd = null;
    view7f0805bc.setOnClickListener(null);
    view7f0805bc = null;
    view7f0805b9.setOnClickListener(null);
    view7f0805b9 = null;
    view7f0805b6.setOnClickListener(null);
    view7f0805b6 = null;
    view7f0805b7.setOnClickListener(null);
    view7f0805b7 = null;
    view7f0805ba.setOnClickListener(null);
    view7f0805ba = null;
    view7f0805b5.setOnClickListener(null);
    view7f0805b5 = null;
    view7f0805b8.setOnClickListener(null);
    view7f0805b8 = null;
    view7f0804f9.setOnClickListener(null);
    view7f0804f9 = null;
    view7f08025c.setOnClickListener(null);
    view7f08025c = null;
    view7f080377.setOnClickListener(null);
    view7f080377 = null;
  }
}
