/*
 * Binds FundSearchActivity's views with Butter Knife. The constructor finds each required view by
 * id in a source view and assigns it to the activity's matching field, and unbind sets those
 * fields back to null. No listeners are attached here, because the activity wires its own clicks
 * in initListener. unbind may run only once per binding; a second call throws.
 */
package com.cyroza.fund.android.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.view.tagflower.TagFlowLayout;

public class FundSearchActivity_ViewBinding implements Unbinder {
  private FundSearchActivity target;

  @UiThread
  public FundSearchActivity_ViewBinding(FundSearchActivity target) {
    // The source defaults to the window's decor view, so the content view must be set before
    // binding or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundSearchActivity_ViewBinding(FundSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout that drops
    // or changes one of these ids fails as soon as the activity binds.
    target.et_fund_search = Utils.findRequiredViewAsType(source, R.id.et_fund_search, "field 'et_fund_search'", EditText.class);
    target.iv_fund_search = Utils.findRequiredViewAsType(source, R.id.iv_fund_search, "field 'iv_fund_search'", ImageView.class);
    target.iv_clear_txt = Utils.findRequiredViewAsType(source, R.id.iv_clear_txt, "field 'iv_clear_txt'", LinearLayout.class);
    target.iv_fund_clean = Utils.findRequiredViewAsType(source, R.id.iv_fund_clean, "field 'iv_fund_clean'", ImageView.class);
    target.tv_fund_cancel = Utils.findRequiredViewAsType(source, R.id.tv_fund_cancel, "field 'tv_fund_cancel'", TextView.class);
    target.ll_base_topbar = Utils.findRequiredViewAsType(source, R.id.ll_base_topbar, "field 'll_base_topbar'", LinearLayout.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.rl_fund_search_history = Utils.findRequiredViewAsType(source, R.id.rl_fund_search_history, "field 'rl_fund_search_history'", RelativeLayout.class);
    target.ll_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.ll_swipe_refresh, "field 'll_swipe_refresh'", LinearLayout.class);
    target.ll_no_search_result = Utils.findRequiredViewAsType(source, R.id.ll_no_search_result, "field 'll_no_search_result'", LinearLayout.class);
    target.ll_fund_show = Utils.findRequiredViewAsType(source, R.id.ll_fund_show, "field 'll_fund_show'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundSearchActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of these fields
    // after unbind sees null.
    target.et_fund_search = null;
    target.iv_fund_search = null;
    target.iv_clear_txt = null;
    target.iv_fund_clean = null;
    target.tv_fund_cancel = null;
    target.ll_base_topbar = null;
    target.id_flowlayout = null;
    target.rl_fund_search_history = null;
    target.ll_swipe_refresh = null;
    target.ll_no_search_result = null;
    target.ll_fund_show = null;
  }
}
