/*
 * Connects FixedInvestPlanDetailActivity's @BindView fields and its @OnClick handler to views. The
 * one-argument constructor searches the activity's decor view. Each required view is looked up by
 * id and cast, and the four clickable ones get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind clears everything and may run only once.
 */
package com.cyroza.fund.android.activity.newfixedinvestment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.view.padinglistview.MyPagingListView;

/**
 * 定投计划详情
 */
public class FixedInvestPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FixedInvestPlanDetailActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view7f08008b;
  private View view7f080097;
  private View view7f080096;
  private View view7f0803be;

  @UiThread
  public FixedInvestPlanDetailActivity_ViewBinding(FixedInvestPlanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixedInvestPlanDetailActivity_ViewBinding(final FixedInvestPlanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view, and the message names
    // both the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onClick'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    view7f08008b = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, so a double
    // tap does not send two status changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_reagain, "field 'btnStopReagain' and method 'onClick'");
    target.btnStopReagain = Utils.castView(view, R.id.btn_stop_reagain, "field 'btnStopReagain'", Button.class);
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no click handler and are only looked up by id and cast to their
    // types.
    target.btnHasStop = Utils.findRequiredViewAsType(source, R.id.btn_has_stop, "field 'btnHasStop'", Button.class);
    target.llIsNotStop = Utils.findRequiredViewAsType(source, R.id.ll_is_not_stop, "field 'llIsNotStop'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyPagingListView.class);
    view = Utils.findRequiredView(source, R.id.rl_fund_info, "field 'rlFundInfo' and method 'onClick'");
    target.rlFundInfo = Utils.castView(view, R.id.rl_fund_info, "field 'rlFundInfo'", RelativeLayout.class);
    view7f0803be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FixedInvestPlanDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields on a target that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnModify = null;
    target.btnStopReagain = null;
    target.btnStop = null;
    target.btnHasStop = null;
    target.llIsNotStop = null;
    target.listView = null;
    target.rlFundInfo = null;

    // Removing the listeners drops their captured reference to the activity along with the views.
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f0803be.setOnClickListener(null);
    view7f0803be = null;
  }
}
