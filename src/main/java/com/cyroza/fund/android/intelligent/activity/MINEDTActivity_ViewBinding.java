/*
 * Binds MINEDTActivity with Butter Knife. The constructor looks up each annotated view in the
 * given root, stores it in the activity's fields and attaches debounced click listeners that
 * forward to the matching onClick overload. The single-argument constructor uses the window's
 * decor view as the root. unbind reverses all of this and may run only once.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class MINEDTActivity_ViewBinding implements Unbinder {
  private MINEDTActivity target;

  private View tvDingtouView;
  private View tvZhinengdingtouView;
  private View btnAddFixedView;

  @UiThread
  public MINEDTActivity_ViewBinding(MINEDTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MINEDTActivity_ViewBinding(final MINEDTActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with a message naming both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tv_dingtou, "field 'tvDingtou' and method 'onClick'");
    target.tvDingtou = Utils.castView(view, R.id.tv_dingtou, "field 'tvDingtou'", TextView.class);
    tvDingtouView = view;
    // Passes the tapped view through, so onClick(View) can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhinengdingtou, "field 'tvZhinengdingtou' and method 'onClick'");
    target.tvZhinengdingtou = Utils.castView(view, R.id.tv_zhinengdingtou, "field 'tvZhinengdingtou'", TextView.class);
    tvZhinengdingtouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_add_fixed, "field 'btnAddFixed' and method 'onClick'");
    target.btnAddFixed = Utils.castView(view, R.id.btn_add_fixed, "field 'btnAddFixed'", Button.class);
    btnAddFixedView = view;
    // The add button is routed to the no-argument onClick, unlike the two tab labels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MINEDTActivity target = this.target;
    // A second unbind is rejected, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDingtou = null;
    target.tvZhinengdingtou = null;
    target.viewLine = null;
    target.viewpager = null;
    target.btnAddFixed = null;

    // Removes the listeners from the kept view references, so those views no longer hold the
    // activity through them.
    tvDingtouView.setOnClickListener(null);
    tvDingtouView = null;
    tvZhinengdingtouView.setOnClickListener(null);
    tvZhinengdingtouView = null;
    btnAddFixedView.setOnClickListener(null);
    btnAddFixedView = null;
  }
}
