/*
 * Fetches the user's CRS record through the model singleton, parses the JSON reply, and fills the
 * activity's form fields with it as read-only display. The success callback in getCrsInfo stores
 * the parsed data in mCrsUserInfoBean and taxInfoList, fills the main form, and then calls
 * setTaxResident. setTaxResident builds one taxpayer block per tax entry and appends it to the
 * given layout. setTaxResident reads taxInfoList, so it depends on getCrsInfo having set that list
 * first. The presenter writes directly to the activity's public view fields rather than going
 * through view methods.
 */
package com.cyroza.fund.android.activity.account;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.CRSUserInfoBean;
import com.cyroza.fund.android.utils.LogUtils;
import com.galvevo.core.utils.GsonUtil;
import com.galvevo.core.utils.ScreenUtil;

import java.util.List;

public class FundCRSUserInfoModifyPresenter {

    /**
     * The activity serves both as the view whose fields are filled and as the Context for
     * inflation and resources.
     */
    private final FundCRSUserInfoModifyActivity mView;
    /**
     * Stays null until a reply arrives that carries a non-null data object.
     */
    protected CRSUserInfoBean.DataBean mCrsUserInfoBean;
    private FundCRSUserInfoModifyModel mModel;
    /**
     * Set from mCrsUserInfoBean in getCrsInfo and walked by setTaxResident.
     */
    private List<CRSUserInfoBean.CrsTaxInfoVo> taxInfoList;

    public FundCRSUserInfoModifyPresenter(FundCRSUserInfoModifyActivity fundCRSUserInfoModifyActivity) {
        mView = fundCRSUserInfoModifyActivity;
        mModel = FundCRSUserInfoModifyModel.getInstance();
    }


    public void getCrsInfo() {
        // The reply body arrives as a raw string and is parsed inside success.
        mModel.getCrsInfo(new BaseCallback<String>(mView) {
            @Override
            protected void success(String obj) {
                try {
                    // Any exception from here on, such as a parse failure or a non-numeric
                    // crsTyps, is caught below and only logged, so the form may be left partly
                    // filled.
                    CRSUserInfoBean crsUserInfoBean = GsonUtil.getInstance().fromJson(obj, CRSUserInfoBean.class);
                    CRSUserInfoBean.DataBean data = crsUserInfoBean.data;
                    // A reply without data leaves both the form and the stored bean unchanged.
                    if (data == null) return;
                    mCrsUserInfoBean = data;

                    mView.tv_person_classify.setText(mCrsUserInfoBean.crsTypsStr);
                    // This runs before the "0" check, so the person type is shown even when the
                    // main form stays hidden.
                    mView.setCrsTypeShow(Integer.parseInt(mCrsUserInfoBean.crsTyps));

                    //crsTyps 为 0 时不显示 CRS 主表单
                    if ("0".equals(mCrsUserInfoBean.crsTyps)) {
                        // Returning here also skips the taxpayer blocks, and this method never
                        // makes ll_crs_main_form visible.
                        return;
                    }
                    mView.ll_crs_main_form.setVisibility(View.VISIBLE);

                    //主表单数据显示
                    //姓
                    mView.et_last_name.setHint(null);
                    mView.et_last_name.setText(mCrsUserInfoBean.lastName);
                    // Clearing the hint and making the field non-focusable turns the edit field
                    // into a display of the stored value.
                    mView.et_last_name.setFocusable(false);
                    //名
                    mView.et_first_name.setHint(null);
                    mView.et_first_name.setText(mCrsUserInfoBean.firstName);
                    mView.et_first_name.setFocusable(false);

                    //出生国家
                    mView.tv_birth_country_region.setText(mCrsUserInfoBean.bornCountryStr);
                    // One drawable instance is shared by the arrow on several main-form text
                    // views.
                    Drawable drawable = mView.getResources().getDrawable(R.drawable.arrow_gray_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 0);
                    mView.tv_birth_country_region.setCompoundDrawables(null, null, drawable, null);

                    //出生城市
                    mView.tv_birth_city.setVisibility(View.INVISIBLE);
                    // The TextView is hidden with INVISIBLE, so it keeps its layout space while
                    // the EditText shows the city.
                    mView.et_birth_city.setVisibility(View.VISIBLE);
                    mView.et_birth_city.setHint(null);
                    mView.et_birth_city.setText(mCrsUserInfoBean.bornCityStr);

                    //通讯国家
                    mView.tv_country_region.setText(mCrsUserInfoBean.currentWorkCountryStr);
                    mView.tv_country_region.setCompoundDrawables(null, null, drawable, null);

                    //当前所在省
                    if (TextUtils.isEmpty(mCrsUserInfoBean.currentWorkProviceStr)) {
                        // GONE removes the province row from the layout when the reply has no
                        // province text.
                        mView.ll_province.setVisibility(View.GONE);
                    } else {
                        mView.ll_province.setVisibility(View.VISIBLE);
                        mView.tv_province.setText(mCrsUserInfoBean.currentWorkProviceStr);
                        mView.tv_province.setCompoundDrawables(null, null, drawable, null);

                    }
                    //当前所在城市
                    mView.tv_city.setVisibility(View.INVISIBLE);
                    mView.et_city.setVisibility(View.VISIBLE);
                    mView.et_city.setHint(null);
                    mView.et_city.setText(mCrsUserInfoBean.currentWorkCityStr);
                    // The work city follows the same pattern as the birth city: the TextView is
                    // hidden and the EditText shows the value.
                    mView.et_city.setFocusable(false);

                    //地址
                    mView.et_detailed_address.setHint(null);
                    mView.et_detailed_address.setText(mCrsUserInfoBean.currentAddress);
                    mView.et_detailed_address.setFocusable(false);


                    //贴纳税人信息
                    taxInfoList = mCrsUserInfoBean.taxInfoList;
                    // Blocks are appended to the container without clearing it first.
                    setTaxResident(mView.ll_crs_multi_taxpayer_form);


                } catch (Exception e) {
                    LogUtils.e("getCrsInfo() analysis error");
                }
            }
        });
    }

    /**
     * For each tax entry, inflates a taxpayer form, fills it, hides the rows that have no value,
     * and appends it to rootView in list order.
     */
    public void setTaxResident(LinearLayout rootView) {
        int i = 0;
        for (CRSUserInfoBean.CrsTaxInfoVo taxInfo : taxInfoList) {
            // The counter is raised before use, so titles count from 1; the first entry is titled
            // "纳税人信息1".
            i++;
            String taxArea = "纳税人信息" + i;
            View taxpayer = View.inflate(mView, R.layout.crs_taxpayer_form_layout, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, ScreenUtil.dp2px(mView, 0));
            taxpayer.setLayoutParams(lp);
            // A new drawable is loaded for each block rather than shared across blocks.
            Drawable drawable = mView.getResources().getDrawable(R.drawable.arrow_gray_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 0);
            LinearLayout ll_taxpayer_number = taxpayer.findViewById(R.id.ll_taxpayer_number);
            LinearLayout ll_taxpayer_number_none = taxpayer.findViewById(R.id.ll_taxpayer_number_none);
            LinearLayout ll_specific_reason = taxpayer.findViewById(R.id.ll_specific_reason);
            TextView tv_country_region = taxpayer.findViewById(R.id.tv_tax_resident_area);
            TextView tv_crs_taxpayer_title = taxpayer.findViewById(R.id.tv_crs_taxpayer_title);

            tv_crs_taxpayer_title.setText(taxArea);

            tv_country_region.setText(taxInfo.taxCountryStr);
            tv_country_region.setCompoundDrawables(null, null, drawable, null);

            TextView tv_taxpayer_number_none = taxpayer.findViewById(R.id.tv_taxpayer_number_none);
            // The reason codes "A" and "B" map to two string resources; any other value, including
            // null, hides the whole no-tax-number row.
            if ("A".equals(taxInfo.noTaxNoReason)) {
                tv_taxpayer_number_none.setText(R.string.no_tax_reason_1);
            } else if ("B".equals(taxInfo.noTaxNoReason)) {
                tv_taxpayer_number_none.setText(R.string.no_tax_reason_2);
            } else {
                ll_taxpayer_number_none.setVisibility(View.GONE);
            }

            tv_taxpayer_number_none.setCompoundDrawables(null, null, drawable, null);

            EditText et_taxpayer_number = taxpayer.findViewById(R.id.et_taxpayer_number);
            // The field is made non-focusable before it is filled, so the tax number can only be
            // viewed.
            et_taxpayer_number.setFocusable(false);
            // A null or empty tax number hides its row instead of showing a blank field.
            if (TextUtils.isEmpty(taxInfo.taxNo)) {
                //隐藏
                ll_taxpayer_number.setVisibility(View.GONE);
            } else {
                et_taxpayer_number.setText(taxInfo.taxNo);
            }


            EditText et_cannot_taxpayer_number_specific_reason = taxpayer.findViewById(R.id.et_cannot_taxpayer_number_specific_reason);
            et_cannot_taxpayer_number_specific_reason.setFocusable(false);
            // The explanation row is shown only when the reply has non-empty explanation text.
            if (TextUtils.isEmpty(taxInfo.noTaxNoExplain)) {
                ll_specific_reason.setVisibility(View.GONE);
            } else {
                ll_specific_reason.setVisibility(View.VISIBLE);
                et_cannot_taxpayer_number_specific_reason.setText(taxInfo.noTaxNoExplain);
            }
            rootView.addView(taxpayer);
        }
    }
}
