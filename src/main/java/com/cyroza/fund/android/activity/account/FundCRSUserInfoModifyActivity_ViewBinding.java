/*
 * Connects FundCRSUserInfoModifyActivity's annotated fields to the views in its layout and later
 * disconnects them. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor accepts any root view, stores the target and assigns each field in
 * turn. unbind is the matching teardown and may be called only once per binding.
 */
package com.cyroza.fund.android.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundCRSUserInfoModifyActivity_ViewBinding implements Unbinder {
  private FundCRSUserInfoModifyActivity target;

  @UiThread
  public FundCRSUserInfoModifyActivity_ViewBinding(FundCRSUserInfoModifyActivity target) {
    // Lookups from the decor view only succeed once the activity's layout has been added to the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundCRSUserInfoModifyActivity_ViewBinding(FundCRSUserInfoModifyActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or if the view has a
    // different class. The quoted text names the field in that error.
    target.tv_person_classify = Utils.findRequiredViewAsType(source, R.id.tv_person_classify, "field 'tv_person_classify'", TextView.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.et_first_name = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'et_first_name'", EditText.class);
    target.tv_birth_country_region = Utils.findRequiredViewAsType(source, R.id.tv_birth_country_region, "field 'tv_birth_country_region'", TextView.class);
    target.tv_birth_city = Utils.findRequiredViewAsType(source, R.id.tv_birth_city, "field 'tv_birth_city'", TextView.class);
    target.et_birth_city = Utils.findRequiredViewAsType(source, R.id.et_birth_city, "field 'et_birth_city'", EditText.class);
    target.tv_country_region = Utils.findRequiredViewAsType(source, R.id.tv_country_region, "field 'tv_country_region'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_detailed_address = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'et_detailed_address'", EditText.class);
    target.bt_crs_user_modify = Utils.findRequiredViewAsType(source, R.id.bt_crs_user_modify, "field 'bt_crs_user_modify'", Button.class);
    target.ll_province = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'll_province'", LinearLayout.class);
    target.ll_crs_main_form = Utils.findRequiredViewAsType(source, R.id.ll_crs_main_form, "field 'll_crs_main_form'", LinearLayout.class);
    target.ll_crs_multi_taxpayer_form = Utils.findRequiredViewAsType(source, R.id.ll_crs_multi_taxpayer_form, "field 'll_crs_multi_taxpayer_form'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FundCRSUserInfoModifyActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice. Clearing target first
    // leaves this binding with no activity from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they are not kept alive
    // through these fields after unbinding.
    target.tv_person_classify = null;
    target.et_last_name = null;
    target.et_first_name = null;
    target.tv_birth_country_region = null;
    target.tv_birth_city = null;
    target.et_birth_city = null;
    target.tv_country_region = null;
    target.tv_province = null;
    target.et_city = null;
    target.tv_city = null;
    target.et_detailed_address = null;
    target.bt_crs_user_modify = null;
    target.ll_province = null;
    target.ll_crs_main_form = null;
    target.ll_crs_multi_taxpayer_form = null;
  }
}
