/*
 * Binds the views of OpenAccountActivity's layout into the activity's fields and sends clicks on
 * six rows and texts plus the next button to the activity's single onClick(View). The constructor
 * looks up each view by id under one root view, casts it and stores it on the target, and keeps
 * its own reference to every clickable view. unbind is meant to run once after construction: it
 * clears the target's fields and detaches every listener, and a second call throws
 * IllegalStateException. Both entry points are marked to run on the UI thread.
 */
package com.cyroza.fund.android.activity.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class OpenAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field is also the marker of whether the bindings are still
   * live.
   */
  private OpenAccountActivity target;

  /**
   * The view7f… fields hold only the clickable views, so unbind can remove their listeners; views
   * without a click handler are not kept here.
   */
  private View view7f0803b1;

  private View view7f0803ca;

  private View view7f0803ae;

  private View view7f08008c;

  private View view7f080596;

  private View view7f080597;

  private View view7f0803c0;

  private View view7f080593;

  @UiThread
  public OpenAccountActivity_ViewBinding(OpenAccountActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAccountActivity_ViewBinding(final OpenAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.etXingming = Utils.findRequiredViewAsType(source, R.id.et_xingming, "field 'etXingming'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // A clickable view is fetched once as a plain View and then cast, so the same reference is
    // stored on the target and kept here for removing its listener.
    view = Utils.findRequiredView(source, R.id.rl_bank_name, "field 'rlBankName' and method 'onClick'");
    target.rlBankName = Utils.castView(view, R.id.rl_bank_name, "field 'rlBankName'", RelativeLayout.class);
    view7f0803ae = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops a click arriving right after
    // another debounced click has been handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards to the same target.onClick, so the activity must tell the views
        // apart by the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.etBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'etBankCardNumber'", EditText.class);
    target.tvOpenAddress = Utils.findRequiredViewAsType(source, R.id.tv_open_address, "field 'tvOpenAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_address, "field 'rlOpenAddress' and method 'onClick'");
    target.rlOpenAddress = Utils.castView(view, R.id.rl_open_address, "field 'rlOpenAddress'", RelativeLayout.class);
    view7f0803ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBranchBank = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank, "field 'tvBranchBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_branch_bank, "field 'rlBranchBank' and method 'onClick'");
    target.rlBranchBank = Utils.castView(view, R.id.rl_branch_bank, "field 'rlBranchBank'", RelativeLayout.class);
    view7f0803b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etVerficationCode = Utils.findRequiredViewAsType(source, R.id.et_verfication_code, "field 'etVerficationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onClick'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    view7f080593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gome_interests, "field 'tvGomeInterests' and method 'onClick'");
    target.tvGomeInterests = Utils.castView(view, R.id.tv_gome_interests, "field 'tvGomeInterests'", TextView.class);
    view7f080597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gome_agreement, "field 'tvGomeAgreement' and method 'onClick'");
    target.tvGomeAgreement = Utils.castView(view, R.id.tv_gome_agreement, "field 'tvGomeAgreement'", TextView.class);
    view7f080596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIDCardUpload = Utils.findRequiredViewAsType(source, R.id.tv_idcard_upload, "field 'tvIDCardUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_idcard_upload, "field 'rlIDCardUpload' and method 'onClick'");
    target.rlIDCardUpload = Utils.castView(view, R.id.rl_idcard_upload, "field 'rlIDCardUpload'", RelativeLayout.class);
    view7f0803c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_next has no field on the activity; the click handler is its only binding, and this
    // reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view7f08008c = view;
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
    OpenAccountActivity target = this.target;
    // Guards against a second unbind, whose field clearing would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup, so any later call fails the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.etXingming = null;
    target.etCardNumber = null;
    target.tvBankName = null;
    target.rlBankName = null;
    target.etBankCardNumber = null;
    target.tvOpenAddress = null;
    target.rlOpenAddress = null;
    target.tvBranchBank = null;
    target.rlBranchBank = null;
    target.etPhoneNumber = null;
    target.etVerficationCode = null;
    target.tvGetVerificationCode = null;
    target.tvGomeInterests = null;
    target.tvGomeAgreement = null;
    target.tvIDCardUpload = null;
    target.rlIDCardUpload = null;

    // Each anonymous listener captures the target, so leaving it attached would keep the activity
    // reachable from its views.
    view7f0803ae.setOnClickListener(null);
    view7f0803ae = null;
    view7f0803ca.setOnClickListener(null);
    view7f0803ca = null;
    view7f0803b1.setOnClickListener(null);
    view7f0803b1 = null;
    view7f080593.setOnClickListener(null);
    view7f080593 = null;
    view7f080597.setOnClickListener(null);
    view7f080597 = null;
    view7f080596.setOnClickListener(null);
    view7f080596 = null;
    view7f0803c0.setOnClickListener(null);
    view7f0803c0 = null;
    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
  }
}
