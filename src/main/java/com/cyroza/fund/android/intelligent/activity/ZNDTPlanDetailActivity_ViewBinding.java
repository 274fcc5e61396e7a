/*
 * Connects the detail activity's annotated fields to views in its layout and routes clicks on four
 * of them to its onClick. The constructor looks up each id under the source view, casts the view
 * to the field's type and stores it in the target; the description strings name the field and
 * method for the error raised when a view is missing or of the wrong type. unbind reverses this
 * once: it clears the target reference and every field, then detaches the listeners, and a second
 * call throws.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.view.padinglistview.MyPagingListView;

public class ZNDTPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private ZNDTPlanDetailActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach these views to detach their
   * listeners after those fields are nulled.
   */
  private View btnModifyClickView;
  private View btnStopReagainClickView;
  private View btnStopClickView;
  private View rlFundInfoClickView;

  @UiThread
  public ZNDTPlanDetailActivity_ViewBinding(ZNDTPlanDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZNDTPlanDetailActivity_ViewBinding(final ZNDTPlanDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step because nothing else needs the raw view.
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankWeihao = Utils.findRequiredViewAsType(source, R.id.tv_bank_weihao, "field 'tvBankWeihao'", TextView.class);
    target.tvFundDescription = Utils.findRequiredViewAsType(source, R.id.tv_fund_description, "field 'tvFundDescription'", TextView.class);
    target.tvKoukuanriqi = Utils.findRequiredViewAsType(source, R.id.tv_koukuanriqi, "field 'tvKoukuanriqi'", TextView.class);
    target.tvDingtoujizhun = Utils.findRequiredViewAsType(source, R.id.tv_dingtoujizhun, "field 'tvDingtoujizhun'", TextView.class);
    target.tvDingtoushouyi = Utils.findRequiredViewAsType(source, R.id.tv_dingtoushouyi, "field 'tvDingtoushouyi'", TextView.class);
    target.tvDingtoushouyilv = Utils.findRequiredViewAsType(source, R.id.tv_dingtoushouyilv, "field 'tvDingtoushouyilv'", TextView.class);
    target.tvYitouqishu = Utils.findRequiredViewAsType(source, R.id.tv_yitouqishu, "field 'tvYitouqishu'", TextView.class);
    target.tvLeijidingtou = Utils.findRequiredViewAsType(source, R.id.tv_leijidingtou, "field 'tvLeijidingtou'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Clickable views are looked up first and cast afterwards because the same view object also
    // receives a listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onClick'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to
    // target.onClick, shared by all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_reagain, "field 'btnStopReagain' and method 'onClick'");
    target.btnStopReagain = Utils.castView(view, R.id.btn_stop_reagain, "field 'btnStopReagain'", Button.class);
    btnStopReagainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    btnStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.btnHasStop = Utils.findRequiredViewAsType(source, R.id.btn_has_stop, "field 'btnHasStop'", Button.class);
    target.llIsNotStop = Utils.findRequiredViewAsType(source, R.id.ll_is_not_stop, "field 'llIsNotStop'", LinearLayout.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyPagingListView.class);
    // rlFundInfo is a RelativeLayout rather than a button; the click still goes to the same
    // onClick, which opens the fund detail by its id.
    view = Utils.findRequiredView(source, R.id.rl_fund_info, "field 'rlFundInfo' and method 'onClick'");
    target.rlFundInfo = Utils.castView(view, R.id.rl_fund_info, "field 'rlFundInfo'", RelativeLayout.class);
    rlFundInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    ZNDTPlanDetailActivity target = this.target;
    // Stops a second unbind, which would otherwise hit null click views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankWeihao = null;
    target.tvFundDescription = null;
    target.tvKoukuanriqi = null;
    target.tvDingtoujizhun = null;
    target.tvDingtoushouyi = null;
    target.tvDingtoushouyilv = null;
    target.tvYitouqishu = null;
    target.tvLeijidingtou = null;
    target.tvDate = null;
    target.btnModify = null;
    target.btnStopReagain = null;
    target.btnStop = null;
    target.scrollView = null;
    target.tvAmount = null;
    target.btnHasStop = null;
    target.llIsNotStop = null;
    target.tvProfit = null;
    target.listView = null;
    target.rlFundInfo = null;

    // Each listener captures the activity, so removing it stops the views keeping the activity
    // reachable; the view references are then dropped as well.
    btnModifyClickView.setOnClickListener(null);
    btnModifyClickView = null;
    btnStopReagainClickView.setOnClickListener(null);
    btnStopReagainClickView = null;
    btnStopClickView.setOnClickListener(null);
    btnStopClickView = null;
    rlFundInfoClickView.setOnClickListener(null);
    rlFundInfoClickView = null;
  }
}
