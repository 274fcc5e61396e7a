/*
 * Connects the activity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Each required lookup throws an exception if its id is missing or the view has
 * another type, so the layout must contain every id listed here. unbind may run only once, and
 * afterwards the activity holds no view references.
 */
package com.cyroza.fund.android.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroza.fund.android.R;

public class FundCRSUserInfoWriteActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value afterwards marks the binding as cleared.
   */
  private FundCRSUserInfoWriteActivity target;

  @UiThread
  public FundCRSUserInfoWriteActivity_ViewBinding(FundCRSUserInfoWriteActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundCRSUserInfoWriteActivity_ViewBinding(FundCRSUserInfoWriteActivity target,
      View source) {
    this.target = target;

    // The description string appears in the exception message when a view is missing or has the
    // wrong type, naming the field that failed.
    target.rl_crs_user_identity = Utils.findRequiredViewAsType(source, R.id.rl_crs_user_identity, "field 'rl_crs_user_identity'", RelativeLayout.class);
    target.rl_country = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rl_country'", RelativeLayout.class);
    target.rl_birth_country = Utils.findRequiredViewAsType(source, R.id.rl_birth_country, "field 'rl_birth_country'", RelativeLayout.class);
    target.cb_crs_user_selected = Utils.findRequiredViewAsType(source, R.id.cb_crs_user_selected, "field 'cb_crs_user_selected'", CheckBox.class);
    target.bt_crs_user_submit = Utils.findRequiredViewAsType(source, R.id.bt_crs_user_submit, "field 'bt_crs_user_submit'", Button.class);
    target.tv_person_classify = Utils.findRequiredViewAsType(source, R.id.tv_person_classify, "field 'tv_person_classify'", TextView.class);
    target.tv_birth_country_region = Utils.findRequiredViewAsType(source, R.id.tv_birth_country_region, "field 'tv_birth_country_region'", TextView.class);
    target.tv_birth_city = Utils.findRequiredViewAsType(source, R.id.tv_birth_city, "field 'tv_birth_city'", TextView.class);
    target.tv_country_region = Utils.findRequiredViewAsType(source, R.id.tv_country_region, "field 'tv_country_region'", TextView.class);
    target.tv_add_tax_resident_area = Utils.findRequiredViewAsType(source, R.id.tv_add_tax_resident_area, "field 'tv_add_tax_resident_area'", TextView.class);
    target.ll_crs_main_form = Utils.findRequiredViewAsType(source, R.id.ll_crs_main_form, "field 'll_crs_main_form'", LinearLayout.class);
    target.ll_crs_multi_taxpayer_form = Utils.findRequiredViewAsType(source, R.id.ll_crs_multi_taxpayer_form, "field 'll_crs_multi_taxpayer_form'", LinearLayout.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.ll_province = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'll_province'", LinearLayout.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.et_first_name = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'et_first_name'", EditText.class);
    target.et_birth_city = Utils.findRequiredViewAsType(source, R.id.et_birth_city, "field 'et_birth_city'", EditText.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.et_detailed_address = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'et_detailed_address'", EditText.class);
    target.tv_last_name_notify = Utils.findRequiredViewAsType(source, R.id.tv_last_name_notify, "field 'tv_last_name_notify'", TextView.class);
    target.tv_first_name_notify = Utils.findRequiredViewAsType(source, R.id.tv_first_name_notify, "field 'tv_first_name_notify'", TextView.class);
    target.tv_birth_city_notify = Utils.findRequiredViewAsType(source, R.id.tv_birth_city_notify, "field 'tv_birth_city_notify'", TextView.class);
    target.tv_city_notify = Utils.findRequiredViewAsType(source, R.id.tv_city_notify, "field 'tv_city_notify'", TextView.class);
    target.tv_detailed_address_notify = Utils.findRequiredViewAsType(source, R.id.tv_detailed_address_notify, "field 'tv_detailed_address_notify'", TextView.class);
    // v_bottom is declared as a plain View, so the untyped lookup is enough and no type check is
    // needed.
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FundCRSUserInfoWriteActivity target = this.target;
    // A second call finds target null and throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to the views; any use of these fields
    // after unbind meets null.
    target.rl_crs_user_identity = null;
    target.rl_country = null;
    target.rl_birth_country = null;
    target.cb_crs_user_selected = null;
    target.bt_crs_user_submit = null;
    target.tv_person_classify = null;
    target.tv_birth_country_region = null;
    target.tv_birth_city = null;
    target.tv_country_region = null;
    target.tv_add_tax_resident_area = null;
    target.ll_crs_main_form = null;
    target.ll_crs_multi_taxpayer_form = null;
    target.tv_province = null;
    target.tv_city = null;
    target.ll_province = null;
    target.et_last_name = null;
    target.et_first_name = null;
    target.et_birth_city = null;
    target.et_city = null;
    target.et_detailed_address = null;
    target.tv_last_name_notify = null;
    target.tv_first_name_notify = null;
    target.tv_birth_city_notify = null;
    target.tv_city_notify = null;
    target.tv_detailed_address_notify = null;
    target.v_bottom = null;
  }
}
