/*
 * Connects a FundDetailActivity to its layout: the constructor looks up each view by resource id,
 * stores it in the activity's fields, and wires three clickable views to the activity's buyFund,
 * fixInvestment and back methods. unbind reverses this by nulling every field and detaching the
 * three listeners. The binder keeps the activity and the three clickable views in its own fields
 * between the two calls, so unbind must run once, after binding, typically when the activity is
 * being torn down.
 */
package com.cyroza.fund.android.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.cyroza.fund.android.R;

public class FundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly between construction and unbind; unbind uses a null value here to detect that
   * it has already run.
   */
  private FundDetailActivity target;

  /**
   * Kept only so unbind can remove the buy button's listener; the button is also stored on the
   * activity as btn_buy.
   */
  private View view7f08006f;

  /**
   * Kept so unbind can remove the fixed-investment button's listener.
   */
  private View view7f08007e;

  /**
   * Holds ll_back_detail, which has no activity field, so this is the only reference unbind has to
   * that view.
   */
  private View view7f08028f;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the content layout must already be set, or the first required lookup fails.
   */
  @UiThread
  public FundDetailActivity_ViewBinding(FundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundDetailActivity_ViewBinding(final FundDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the stated class; the
    // quoted text names the field in that error message.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.lc_chart, "field 'mChart'", LineChart.class);
    target.rg_time = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rg_time'", RadioGroup.class);
    target.tv_jz = Utils.findRequiredViewAsType(source, R.id.tv_jz, "field 'tv_jz'", TextView.class);
    target.tv_jz_date = Utils.findRequiredViewAsType(source, R.id.tv_jz_date, "field 'tv_jz_date'", TextView.class);
    target.tv_zf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tv_zf'", TextView.class);
    target.tv_rate_old = Utils.findRequiredViewAsType(source, R.id.tv_rate_old, "field 'tv_rate_old'", TextView.class);
    target.tv_rate_new = Utils.findRequiredViewAsType(source, R.id.tv_rate_new, "field 'tv_rate_new'", TextView.class);
    target.tv_buy_rate = Utils.findRequiredViewAsType(source, R.id.tv_buy_rate, "field 'tv_buy_rate'", TextView.class);
    // The lookup and the cast are split because the same view is needed twice, once as the btn_buy
    // field and once to attach the click handler; the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'buyFund'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    view7f08006f = view;
    // A debouncing listener ignores a second click that arrives before the first has finished
    // being handled, so a quick double tap calls buyFund only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so buyFund receives btn_buy itself.
        target.buyFund(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fixed_investment, "field 'btn_fixed_investment' and method 'fixInvestment'");
    target.btn_fixed_investment = Utils.castView(view, R.id.btn_fixed_investment, "field 'btn_fixed_investment'", Button.class);
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same debouncing applies, so fixInvestment also runs once per quick double tap.
        target.fixInvestment(v);
      }
    });
    target.tv_fund_name = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tv_fund_name'", TextView.class);
    target.tv_fund_code = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tv_fund_code'", TextView.class);
    target.tv_fund_type = Utils.findRequiredViewAsType(source, R.id.tv_fund_type, "field 'tv_fund_type'", TextView.class);
    target.tv_qt = Utils.findRequiredViewAsType(source, R.id.tv_qt, "field 'tv_qt'", TextView.class);
    target.tv_jz_name = Utils.findRequiredViewAsType(source, R.id.tv_jz_name, "field 'tv_jz_name'", TextView.class);
    target.fund_detail_tabLayout = Utils.findRequiredViewAsType(source, R.id.fund_detail_tabLayout, "field 'fund_detail_tabLayout'", TabLayout.class);
    target.fund_detail_viewpager = Utils.findRequiredViewAsType(source, R.id.fund_detail_viewpager, "field 'fund_detail_viewpager'", ViewPager.class);
    target.ll_see_more = Utils.findRequiredViewAsType(source, R.id.ll_see_more, "field 'll_see_more'", LinearLayout.class);
    target.ll_product_file = Utils.findRequiredViewAsType(source, R.id.ll_product_file, "field 'll_product_file'", LinearLayout.class);
    target.ll_fund_file = Utils.findRequiredViewAsType(source, R.id.ll_fund_file, "field 'll_fund_file'", LinearLayout.class);
    target.ll_fund_manager = Utils.findRequiredViewAsType(source, R.id.ll_fund_manager, "field 'll_fund_manager'", LinearLayout.class);
    target.ll_fund_company = Utils.findRequiredViewAsType(source, R.id.ll_fund_company, "field 'll_fund_company'", LinearLayout.class);
    target.ll_rules = Utils.findRequiredViewAsType(source, R.id.ll_rules, "field 'll_rules'", LinearLayout.class);
    target.tv_fund_file = Utils.findRequiredViewAsType(source, R.id.tv_fund_file, "field 'tv_fund_file'", TextView.class);
    target.tv_fund_manager = Utils.findRequiredViewAsType(source, R.id.tv_fund_manager, "field 'tv_fund_manager'", TextView.class);
    target.tv_fund_company = Utils.findRequiredViewAsType(source, R.id.tv_fund_company, "field 'tv_fund_company'", TextView.class);
    target.tv_sure_share_time = Utils.findRequiredViewAsType(source, R.id.tv_sure_share_time, "field 'tv_sure_share_time'", TextView.class);
    target.tv_view_benefits_time = Utils.findRequiredViewAsType(source, R.id.tv_view_benefits_time, "field 'tv_view_benefits_time'", TextView.class);
    target.tv_zf_seven_of_year_name = Utils.findRequiredViewAsType(source, R.id.tv_zf_seven_of_year_name, "field 'tv_zf_seven_of_year_name'", TextView.class);
    target.tv_user_defined1 = Utils.findRequiredViewAsType(source, R.id.tv_user_defined1, "field 'tv_user_defined1'", TextView.class);
    target.tv_user_defined2 = Utils.findRequiredViewAsType(source, R.id.tv_user_defined2, "field 'tv_user_defined2'", TextView.class);
    target.tv_custom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tv_custom'", TextView.class);
    target.tv_recommendation = Utils.findRequiredViewAsType(source, R.id.tv_recommendation, "field 'tv_recommendation'", TextView.class);
    target.ll_fund_performance = Utils.findRequiredViewAsType(source, R.id.ll_fund_performance, "field 'll_fund_performance'", LinearLayout.class);
    target.tv_this_fund = Utils.findRequiredViewAsType(source, R.id.tv_this_fund, "field 'tv_this_fund'", TextView.class);
    target.tv_similar_funds = Utils.findRequiredViewAsType(source, R.id.tv_similar_funds, "field 'tv_similar_funds'", TextView.class);
    target.tv_luzhou_deep = Utils.findRequiredViewAsType(source, R.id.tv_luzhou_deep, "field 'tv_luzhou_deep'", TextView.class);
    target.ll_fund_increase = Utils.findRequiredViewAsType(source, R.id.ll_fund_increase, "field 'll_fund_increase'", LinearLayout.class);
    target.tv_fund_increase_date = Utils.findRequiredViewAsType(source, R.id.tv_fund_increase_date, "field 'tv_fund_increase_date'", TextView.class);
    target.tv_fund_increase = Utils.findRequiredViewAsType(source, R.id.tv_fund_increase, "field 'tv_fund_increase'", TextView.class);
    target.tv_performance_trend = Utils.findRequiredViewAsType(source, R.id.tv_performance_trend, "field 'tv_performance_trend'", TextView.class);
    target.ll_faq = Utils.findRequiredViewAsType(source, R.id.ll_faq, "field 'll_faq'", LinearLayout.class);
    target.ll_combine_bottom_notice2 = Utils.findRequiredViewAsType(source, R.id.ll_combine_bottom_notice2, "field 'll_combine_bottom_notice2'", LinearLayout.class);
    target.tv_combine_bottom_notice1 = Utils.findRequiredViewAsType(source, R.id.tv_combine_bottom_notice1, "field 'tv_combine_bottom_notice1'", TextView.class);
    target.tv_combine_bottom_notice2 = Utils.findRequiredViewAsType(source, R.id.tv_combine_bottom_notice2, "field 'tv_combine_bottom_notice2'", TextView.class);
    // This view is bound only for its click handler; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.ll_back_detail, "method 'back'");
    view7f08028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken and the field cleared before anything else, so a second call to unbind
    // reaches the null check and throws instead of nulling fields twice.
    FundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here; activity code that reads these views after
    // unbind gets null.
    target.mChart = null;
    target.rg_time = null;
    target.tv_jz = null;
    target.tv_jz_date = null;
    target.tv_zf = null;
    target.tv_rate_old = null;
    target.tv_rate_new = null;
    target.tv_buy_rate = null;
    target.btn_buy = null;
    target.btn_fixed_investment = null;
    target.tv_fund_name = null;
    target.tv_fund_code = null;
    target.tv_fund_type = null;
    target.tv_qt = null;
    target.tv_jz_name = null;
    target.fund_detail_tabLayout = null;
    target.fund_detail_viewpager = null;
    target.ll_see_more = null;
    target.ll_product_file = null;
    target.ll_fund_file = null;
    target.ll_fund_manager = null;
    target.ll_fund_company = null;
    target.ll_rules = null;
    target.tv_fund_file = null;
    target.tv_fund_manager = null;
    target.tv_fund_company = null;
    target.tv_sure_share_time = null;
    target.tv_view_benefits_time = null;
    target.tv_zf_seven_of_year_name = null;
    target.tv_user_defined1 = null;
    target.tv_user_defined2 = null;
    target.tv_custom = null;
    target.tv_recommendation = null;
    target.ll_fund_performance = null;
    target.tv_this_fund = null;
    target.tv_similar_funds = null;
    target.tv_luzhou_deep = null;
    target.ll_fund_increase = null;
    target.tv_fund_increase_date = null;
    target.tv_fund_increase = null;
    target.tv_performance_trend = null;
    target.ll_faq = null;
    target.ll_combine_bottom_notice2 = null;
    target.tv_combine_bottom_notice1 = null;
    target.tv_combine_bottom_notice2 = null;

    // Each anonymous listener captures the final target parameter, so while it stays attached the
    // view keeps the activity reachable; removing it breaks that link.
    view7f08006f.setOnClickListener(null);
    view7f08006f = null;
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f08028f.setOnClickListener(null);
    view7f08028f = null;
  }
}
