/*
 * Connects FundConversionActivity's annotated fields and click methods to views in its layout
 * using ButterKnife, and releases them again in unbind. The constructor looks up each view by id
 * and assigns it to the matching activity field. Three views also get click listeners, which call
 * selectConvertFund, back and nextStep. The fields view2131232308, view2131231373 and
 * view2131230861 keep those clickable views so unbind can remove their listeners.
 */
package com.cyroza.fund.android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundConversionActivity_ViewBinding implements Unbinder {
  private FundConversionActivity target;

  private View view2131231373;

  private View view2131230861;

  private View view2131232308;

  @UiThread
  public FundConversionActivity_ViewBinding(FundConversionActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundConversionActivity_ViewBinding(final FundConversionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type, so layout changes must keep these ids and types.
    target.tv_fund_code = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tv_fund_code'", TextView.class);
    target.tv_fund_name = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tv_fund_name'", TextView.class);
    // tv_redeem_copies is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_redeem_copies, "field 'tv_redeem_copies' and method 'selectConvertFund'");
    target.tv_redeem_copies = Utils.castView(view, R.id.tv_redeem_copies, "field 'tv_redeem_copies'", TextView.class);
    view2131232308 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity's click
    // methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectConvertFund();
      }
    });
    target.tv_target_fund_code = Utils.findRequiredViewAsType(source, R.id.tv_target_fund_code, "field 'tv_target_fund_code'", TextView.class);
    target.tv_usablere_share = Utils.findRequiredViewAsType(source, R.id.tv_usablere_share, "field 'tv_usablere_share'", TextView.class);
    target.et_buy_amount = Utils.findRequiredViewAsType(source, R.id.et_buy_amount, "field 'et_buy_amount'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundConversionActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fund_code = null;
    target.tv_fund_name = null;
    target.tv_redeem_copies = null;
    target.tv_target_fund_code = null;
    target.tv_usablere_share = null;
    target.et_buy_amount = null;
    target.mTitle = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    view2131232308.setOnClickListener(null);
    view2131232308 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
  }
}
