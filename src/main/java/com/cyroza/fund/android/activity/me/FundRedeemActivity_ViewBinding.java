/*
 * Binds FundRedeemActivity's nine display fields, including the EditText for the amount, from the
 * given root view. It wires the back row to back and the next-step button to nextStep through
 * debouncing listeners. The two clickable views are kept in their own fields only so that unbind
 * can remove their listeners. unbind also nulls every bound field and refuses a second call.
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

public class FundRedeemActivity_ViewBinding implements Unbinder {
  private FundRedeemActivity target;

  private View view7f08028d;

  private View view7f08008d;

  @UiThread
  public FundRedeemActivity_ViewBinding(FundRedeemActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundRedeemActivity_ViewBinding(final FundRedeemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent or the view has another type, so the
    // layout must contain every id below with the matching class.
    target.tv_fund_code = Utils.findRequiredViewAsType(source, R.id.tv_fund_code, "field 'tv_fund_code'", TextView.class);
    target.tv_fund_name = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tv_fund_name'", TextView.class);
    target.tv_total_copies = Utils.findRequiredViewAsType(source, R.id.tv_total_copies, "field 'tv_total_copies'", TextView.class);
    target.tv_available_copies = Utils.findRequiredViewAsType(source, R.id.tv_available_copies, "field 'tv_available_copies'", TextView.class);
    // This one is bound as an EditText, because the activity attaches a TextWatcher and reads the
    // typed amount from it.
    target.tv_redeem_copies = Utils.findRequiredViewAsType(source, R.id.tv_redeem_copies, "field 'tv_redeem_copies'", EditText.class);
    target.tv_net_value = Utils.findRequiredViewAsType(source, R.id.tv_net_value, "field 'tv_net_value'", TextView.class);
    target.tv_share_type = Utils.findRequiredViewAsType(source, R.id.tv_share_type, "field 'tv_share_type'", TextView.class);
    target.tv_navdate = Utils.findRequiredViewAsType(source, R.id.tv_navdate, "field 'tv_navdate'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    view7f08028d = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted, so a quick
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
    view7f08008d = view;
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
    FundRedeemActivity target = this.target;
    // target is nulled first, so a repeated unbind fails fast instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fund_code = null;
    target.tv_fund_name = null;
    target.tv_total_copies = null;
    target.tv_available_copies = null;
    target.tv_redeem_copies = null;
    target.tv_net_value = null;
    target.tv_share_type = null;
    target.tv_navdate = null;
    target.mTitle = null;

    // Removing the listeners drops the activity reference that the anonymous listener classes
    // hold.
    view7f08028d.setOnClickListener(null);
    view7f08028d = null;
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
  }
}
