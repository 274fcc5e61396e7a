/*
 * Runs a form where the user enters tax-resident details: identity type, English surname and given
 * name, birth country and city, current country, province, city, address, and an agreement
 * checkbox. Taps on the picker rows go to FundCRSUserInfoWritePresenter. The chosen codes and
 * names come back through the protected setters, which store the codes in the m-prefixed fields
 * and switch each city between a picker TextView and a free-text EditText depending on the
 * country. Text watchers owned by the presenter feed the *ErrorShown methods, which show or hide
 * the notify labels. checkMainFormNotNull and checkMainFormNotError read those same fields and
 * label visibilities to decide whether the form is complete and free of errors.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.bean.CRSUserInfoBean;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.ToastUtils;

import java.util.regex.Pattern;

/**
 * The activity is its own click listener, so a single onClick dispatches on view id for every
 * picker row, the add link, submit and back.
 */
public class FundCRSUserInfoWriteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initData; its watcher fields, modelViews and jsonId are read by this class, so
     * nothing that touches it may run before initData.
     */
    private FundCRSUserInfoWritePresenter fundCRSUserInfoWritePresenter;

    @BindView(R.id.rl_crs_user_identity)   RelativeLayout rl_crs_user_identity;    //我的身份一栏
    @BindView(R.id.rl_country)             RelativeLayout rl_country;    //现居国家或地区
    @BindView(R.id.rl_birth_country)       RelativeLayout rl_birth_country;    //出生国家或地区
    @BindView(R.id.cb_crs_user_selected)   CheckBox cb_crs_user_selected;    //选中复选框
    @BindView(R.id.bt_crs_user_submit)     Button bt_crs_user_submit;    //提交
    @BindView(R.id.tv_person_classify) TextView tv_person_classify;//我的身份
    @BindView(R.id.tv_birth_country_region) TextView tv_birth_country_region;//出生国家或地区
    @BindView(R.id.tv_birth_city) TextView tv_birth_city;//出生省（州）
    @BindView(R.id.tv_country_region) TextView tv_country_region;//现居国家或地区
    @BindView(R.id.tv_add_tax_resident_area) TextView tv_add_tax_resident_area;//+添加税收居民国
    @BindView(R.id.ll_crs_main_form) LinearLayout ll_crs_main_form;//表单包含部分
    @BindView(R.id.ll_crs_multi_taxpayer_form) LinearLayout ll_crs_multi_taxpayer_form;//多税收居民表单的布局
    @BindView(R.id.tv_province) TextView tv_province;//省份（州）
    @BindView(R.id.tv_city) TextView tv_city;//城市
    @BindView(R.id.ll_province) LinearLayout ll_province;
    @BindView(R.id.et_last_name) EditText et_last_name;
    @BindView(R.id.et_first_name) EditText et_first_name;
    @BindView(R.id.et_birth_city) EditText et_birth_city;
    @BindView(R.id.et_city)       EditText et_city;
    @BindView(R.id.et_detailed_address) EditText et_detailed_address;
    @BindView(R.id.tv_last_name_notify) TextView tv_last_name_notify;//姓
    @BindView(R.id.tv_first_name_notify) TextView tv_first_name_notify;//名
    @BindView(R.id.tv_birth_city_notify) TextView tv_birth_city_notify;//出生城市（州）
    @BindView(R.id.tv_city_notify) TextView tv_city_notify;//现居城市
    @BindView(R.id.tv_detailed_address_notify) TextView tv_detailed_address_notify;//详细地址
    @BindView(R.id.v_bottom) View v_bottom;
    /**
     * Taken from the "openAccountFlag" extra, which only intentStartOpenAccount sets; false for
     * the other two start helpers.
     */
    protected boolean mOpenAccountFlag;
    /**
     * Taken from the "getCrsInfoFlag" extra; when true, initData asks the presenter to load
     * existing data.
     */
    protected boolean getCrsInfoFlag;

    /**
     * A fresh instance per initData; its data part is replaced by checkMainFormNotNull on each
     * successful check.
     */
    protected CRSUserInfoBean crsUserInfoBean;
    @Override
    protected void initView() {
        addContentView(R.layout.activity_fund_crs_user_nifo_write);
        setTitle(getString(R.string.tax_user_info_title));
    }

    /**
     * "0" keeps the main and multi-taxpayer forms hidden; any other value shows them through
     * setCrsTaxpayerType.
     */
    protected String mCrsType = "0"; //纳税人身份
    /**
     * Both country codes start with the same non-empty literal, so the country checks in
     * checkMainFormNotNull pass even if no country picker is ever opened.
     */
    protected String mBornCountryCode = "156";
    /**
     * Null until a birth province is picked, and reset to "" when the birth country is set to
     * "中国", so the birth-city check fails until a new province is picked.
     */
    protected String mBirthProvinceCode;
    protected String mLiveCountryCode = "156";
    /**
     * For checkMainFormNotNull to pass, this must be non-empty while ll_province is visible and
     * empty while it is hidden; null counts as empty.
     */
    protected String mProvinceCode;
    protected String mCityCode;
    /**
     * These two values are passed to getCRSCountryList to say which country row was tapped.
     */
    public final String BORN_COUNTRY = "0";
    public final String NOW_LIVING_COUNTRY = "1";
    protected final int TAX_CHINESE_NUM = 0;

    @Override
    protected void initData() {
        super.initData();
        mBack.setOnClickListener(this);
        // The presenter is built before the watchers below are attached, because those watchers
        // are its fields.
        fundCRSUserInfoWritePresenter = new FundCRSUserInfoWritePresenter(this);
        crsUserInfoBean = new CRSUserInfoBean();
        rl_crs_user_identity.setOnClickListener(this);
        rl_country.setOnClickListener(this);
        tv_birth_city.setOnClickListener(this);
        bt_crs_user_submit.setOnClickListener(this);
        tv_add_tax_resident_area.setOnClickListener(this);
        rl_birth_country.setOnClickListener(this);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        // The box is checked before its listener is attached, so this call does not trigger the
        // listener; the submit button keeps its layout state until the user toggles the box.
        cb_crs_user_selected.setChecked(true);
        cb_crs_user_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking disables and greys submit; checkMainFormNotError also rejects an
                // unchecked box, so both paths block submission.
                if (isChecked){
                    bt_crs_user_submit.setEnabled(true);
                    bt_crs_user_submit.setTextColor(Color.WHITE);
                    bt_crs_user_submit.setBackground(getResources().getDrawable(R.color.red_10));
                } else {
                    bt_crs_user_submit.setEnabled(false);
                    bt_crs_user_submit.setTextColor(getResources().getColor(R.color.gray_44));
                    bt_crs_user_submit.setBackground(getResources().getDrawable(R.color.gray_27));
                }
            }
        });
        getCrsInfoFlag = getIntent().getBooleanExtra("getCrsInfoFlag",false);
        // Saved data is loaded only when the screen was started through intentStartModify with
        // true.
        if (getCrsInfoFlag) {
            fundCRSUserInfoWritePresenter.getCrsInfo();
        }
        mOpenAccountFlag = getIntent().getBooleanExtra("openAccountFlag",false);
        et_last_name.addTextChangedListener(fundCRSUserInfoWritePresenter.inputLastNameWatcher);
        et_first_name.addTextChangedListener(fundCRSUserInfoWritePresenter.inputFirstNameWatcher);
        et_birth_city.addTextChangedListener(fundCRSUserInfoWritePresenter.inputBirthCityWatcher);
        et_city.addTextChangedListener(fundCRSUserInfoWritePresenter.inputLiveCityWatcher);
        et_detailed_address.addTextChangedListener(fundCRSUserInfoWritePresenter.addressWatcher);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_crs_user_identity) {
            fundCRSUserInfoWritePresenter.getCRSTypeList();
        } else if (i == R.id.tv_province) {
            // The boolean tells the presenter whether the pick is for the birth field (true, as
            // below) or for current residence (false); both pass null as the parent code, unlike
            // the city row, which passes mProvinceCode.
            fundCRSUserInfoWritePresenter.getCRSProvinceOrCityList(null, false);
        } else if (i == R.id.tv_birth_city) {
            fundCRSUserInfoWritePresenter.getCRSProvinceOrCityList(null, true);
        } else if (i == R.id.tv_city) {
            // The city list needs a province code, so tapping city before a province is chosen
            // only shows a toast.
            if (!TextUtils.isEmpty(mProvinceCode)) {
                fundCRSUserInfoWritePresenter.getCRSProvinceOrCityList(mProvinceCode, false);
            } else {
                ToastUtils.show("请选择省份");
            }
        } else if (i == R.id.rl_birth_country) {
            fundCRSUserInfoWritePresenter.getCRSCountryList(BORN_COUNTRY);
        } else if (i == R.id.rl_country) {
            fundCRSUserInfoWritePresenter.getCRSCountryList(NOW_LIVING_COUNTRY);
        } else if (i == R.id.tv_add_tax_resident_area) {
            fundCRSUserInfoWritePresenter.addTaxResident(ll_crs_multi_taxpayer_form);
        } else if (i == R.id.bt_crs_user_submit) {
            fundCRSUserInfoWritePresenter.setSubmitBtnState(bt_crs_user_submit);
        } else if (i == R.id.ll_back) {
            finish();
        }
    }

    /**
     * 设置纳税人身份
     */
    protected void setCrsTaxpayerType(String crsType, String crsTypeName) {
        mCrsType = crsType;
        tv_person_classify.setText(crsTypeName);
        // Any type other than "0" shows the forms and the add link. When the presenter holds no
        // resident views yet, one is added, so the multi-taxpayer form is never shown empty.
        if (!"0".equals(mCrsType)) {
            ll_crs_main_form.setVisibility(View.VISIBLE);
            tv_add_tax_resident_area.setVisibility(View.VISIBLE);
            ll_crs_multi_taxpayer_form.setVisibility(View.VISIBLE);
            v_bottom.setBackgroundColor(getResources().getColor(R.color.gray_40));
            if (fundCRSUserInfoWritePresenter.modelViews.size() == 0) {
                fundCRSUserInfoWritePresenter.addTaxResident(ll_crs_multi_taxpayer_form);
            }
        } else {
            // Type "0" hides the forms, but resident views already added stay in the layout and in
            // modelViews.
            ll_crs_main_form.setVisibility(View.GONE);
            tv_add_tax_resident_area.setVisibility(View.GONE);
            ll_crs_multi_taxpayer_form.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setCrsTaxpayerType, this only toggles the two forms; it stores no type and leaves the
     * add link, v_bottom and the resident list untouched.
     */
    protected void setCrsTypeShow(String crsType) {
        if ("0".equals(crsType)) {
            ll_crs_main_form.setVisibility(View.GONE);
            ll_crs_multi_taxpayer_form.setVisibility(View.GONE);
        } else {
            ll_crs_main_form.setVisibility(View.VISIBLE);
            ll_crs_multi_taxpayer_form.setVisibility(View.VISIBLE);
        }
    }

    protected void setCrsProvince(String code, String name) {
        mProvinceCode = code;
        tv_province.setText(name);
        // Changing the province clears the shown city, because cities are listed per province.
        tv_city.setText("");
        tv_city.setHint(R.string.select_please);
        mCityCode = "";
    }

    protected void setCrsBornProvince(String code, String name) {
        mBirthProvinceCode = code;
        tv_birth_city.setText(name);
    }

    protected void setCrsCity(String code, String name) {
        mCityCode = code;
        tv_city.setText(name);
    }

    /**
     * 设置现居住国家或地区的方法
     */
    protected void setCrsLivingCountry(String code, String name){
        mLiveCountryCode = code;
        tv_country_region.setText(name);
        // Only the exact name "中国" gets province and city pickers; both codes are reset to "" so
        // the user must pick them again.
        if ("中国".equals(name)) {
            tv_province.setVisibility(View.VISIBLE);
            tv_province.setText("");
            tv_province.setHint(R.string.select_please);
            ll_province.setVisibility(View.VISIBLE);
            tv_city.setVisibility(View.VISIBLE);
            tv_city.setText("");
            tv_city.setHint(R.string.select_please);
            et_city.setVisibility(View.INVISIBLE);
            tv_city_notify.setVisibility(View.GONE);
            mProvinceCode = "";
            mCityCode = "";
        } else if (name.contains(getString(R.string.aomen))
            || name.contains(getString(R.string.hongkong))
            || name.contains(getString(R.string.taiwan))
            ) {
            // Names containing the R.string.aomen, hongkong or taiwan text hide the province row
            // and prefill the city box with the name minus any parenthesized part. For example,
            // "Abc(Def)" becomes "Abc". The country label set above keeps the full name, since it
            // was set before the reassignment.
            if (name.contains("(")) {
                name = name.replaceAll("\\([^)]*\\)", "");
            }
            tv_province.setText("");
            tv_province.setVisibility(View.INVISIBLE);
            ll_province.setVisibility(View.GONE);
            mProvinceCode = "";
            tv_city_notify.setVisibility(View.GONE);
            tv_city.setVisibility(View.INVISIBLE);
            et_city.setVisibility(View.VISIBLE);
            et_city.setText(name);
            // Puts the cursor after the prefilled text.
            et_city.setSelection(name.length());

        } else {
            // For any other country the city is typed freely; the province row is gone and its
            // code is "", which satisfies the empty-province rule in checkMainFormNotNull.
            tv_province.setText("");
            tv_province.setVisibility(View.INVISIBLE);
            ll_province.setVisibility(View.GONE);
            mProvinceCode = "";
            tv_city.setVisibility(View.INVISIBLE);
            et_city.getText().clear();
            et_city.setVisibility(View.VISIBLE);
            et_city.setHint(R.string.input_please);
        }
    }

    protected void setCrsBornCountry (String code,String name){
        mBornCountryCode = code;
        tv_birth_country_region.setText(name);
        // Mirrors setCrsLivingCountry, but only this branch resets mBirthProvinceCode.
        if ("中国".equals(name)) {
            tv_birth_city.setVisibility(View.VISIBLE);
            tv_birth_city.setText("");
            tv_birth_city.setHint(R.string.select_please);
            et_birth_city.setVisibility(View.INVISIBLE);
            tv_birth_city_notify.setVisibility(View.GONE);
            mBirthProvinceCode = "";
        } else if (name.contains(getString(R.string.aomen))
                || name.contains(getString(R.string.hongkong))
                || name.contains(getString(R.string.taiwan))) {
            if (name.contains("(")) {
                name = name.replaceAll("\\([^)]*\\)", "");
            }
            // In this branch and the next, et_birth_city is visible, so checkMainFormNotNull reads
            // the typed text and ignores any stale mBirthProvinceCode.
            tv_birth_city.setVisibility(View.INVISIBLE);
            et_birth_city.setVisibility(View.VISIBLE);
            et_birth_city.setText(name);
            et_birth_city.setSelection(name.length());
        } else {
            tv_birth_city.setVisibility(View.INVISIBLE);
            et_birth_city.getText().clear();
            et_birth_city.setVisibility(View.VISIBLE);
            et_birth_city.setHint(R.string.input_please);
        }
    }

    protected boolean checkMainFormNotNull() {

        // Each city value is taken from whichever control is visible, not chosen by the country
        // code.
        String crsType = mCrsType;
        String familyName = et_last_name.getText().toString();
        String firstName = et_first_name.getText().toString();
        String mBornCity ;
        // For example, with birth country "中国" the EditText is INVISIBLE, so the picked province
        // code is used as the birth city.
        if (et_birth_city.getVisibility() == View.VISIBLE){
            mBornCity = et_birth_city.getText().toString();
        } else {
            mBornCity = mBirthProvinceCode;
        }
        String currentCountryCode = this.mLiveCountryCode;
        String currentProviceCode;
        // A province code is sent only while the picker is visible; otherwise "" is sent.
        if (tv_province.getVisibility() == View.VISIBLE) {
            currentProviceCode = mProvinceCode;
        } else {
            currentProviceCode = "";
        }
        String currentCity;
        // The typed city is used for non-"中国" countries, and the picked mCityCode for "中国".
        if (et_city.getVisibility() == View.VISIBLE){
            currentCity = et_city.getText().toString();
        } else {
            currentCity = mCityCode;
        }
        String currentAddress = et_detailed_address.getText().toString();

        // Every value must be non-empty, but the province clause flips. With ll_province visible a
        // province must be picked; with it gone, mProvinceCode must be empty. For example, "中国" as
        // living country with no province picked gives mProvinceCode "" and ll_province VISIBLE,
        // so the check returns false.
        if (!TextUtils.isEmpty(crsType)
                && !TextUtils.isEmpty(familyName)
                && !TextUtils.isEmpty(firstName)
                && !TextUtils.isEmpty(mBornCountryCode)
                && !TextUtils.isEmpty(mBornCity)
                && !TextUtils.isEmpty(currentCountryCode)
                && (ll_province.getVisibility() == View.VISIBLE ? !TextUtils.isEmpty(mProvinceCode) : TextUtils.isEmpty(mProvinceCode))
                && !TextUtils.isEmpty(currentCity)
                && !TextUtils.isEmpty(currentAddress)) {

            // Only on success does a fresh DataBean replace the old one, carrying the presenter's
            // jsonId; on failure the previous data stays as it was.
            crsUserInfoBean.data = new CRSUserInfoBean.DataBean();
            crsUserInfoBean.data.setJsonId(fundCRSUserInfoWritePresenter.jsonId);
            crsUserInfoBean.data.setCrsTyps(crsType);
            crsUserInfoBean.data.setLastName(familyName);
            crsUserInfoBean.data.setFirstName(firstName);
            crsUserInfoBean.data.setBornCountryCode(mBornCountryCode);
            crsUserInfoBean.data.setBornCity(mBornCity);
            crsUserInfoBean.data.setCurrentCountryCode(currentCountryCode);
            crsUserInfoBean.data.setCurrentWorkProviceCode(currentProviceCode);
            crsUserInfoBean.data.setCurrentWorkCity(currentCity);
            crsUserInfoBean.data.setCurrentAddress(currentAddress);

            return true;
        } else {
            return false;
        }
    }

    protected boolean checkMainFormNotError() {
        // Only GONE counts as no error, so a label left INVISIBLE would block. Emptiness is not
        // checked here; that is checkMainFormNotNull's job.
        if (tv_last_name_notify.getVisibility() == View.GONE &&
            tv_first_name_notify.getVisibility() == View.GONE &&
            tv_birth_city_notify.getVisibility() == View.GONE &&
            tv_city_notify.getVisibility() == View.GONE &&
            tv_detailed_address_notify.getVisibility() == View.GONE &&
            cb_crs_user_selected.isChecked()) {
            return true;
        }
        return false;
    }

    protected void lastNameErrorShown(String txt) {
        // Pattern.matches must match the whole text, so a partial match still shows the notice.
        if (!Pattern.matches(Constants.ENGLISH_NAME_REGEX, txt)) {
            tv_last_name_notify.setVisibility(View.VISIBLE);
        } else {
            tv_last_name_notify.setVisibility(View.GONE);
        }
    }

    protected void firstNameErrorShown(String txt) {
        if (!Pattern.matches(Constants.ENGLISH_NAME_REGEX, txt)) {
            tv_first_name_notify.setVisibility(View.VISIBLE);
        } else {
            tv_first_name_notify.setVisibility(View.GONE);
        }
    }

    protected void birthCityErrorShown(String txt) {
        // The pattern is tested first, so text failing both tests shows only the format message;
        // 30 is passed as the limit to the presenter's length test.
        if (!Pattern.matches(Constants.BORN_CITY_REGEX, txt)) {
            tv_birth_city_notify.setVisibility(View.VISIBLE);
            tv_birth_city_notify.setText(R.string.born_city_notify);
        } else if (fundCRSUserInfoWritePresenter.moreThanWordsNotifyShow(txt, 30)) {
            tv_birth_city_notify.setVisibility(View.VISIBLE);
            tv_birth_city_notify.setText(R.string.city_length_30_notify);
        } else {
            tv_birth_city_notify.setVisibility(View.GONE);
        }
    }

    protected void liveCityErrorShown(String txt) {
        // Same order as the birth city: pattern first, then the length test with limit 30.
        if (!Pattern.matches(Constants.LIVING_CITY_REGEX, txt)) {
            tv_city_notify.setVisibility(View.VISIBLE);
            tv_city_notify.setText(R.string.living_city_notify);
        } else if (fundCRSUserInfoWritePresenter.moreThanWordsNotifyShow(txt, 30)) {
            tv_city_notify.setVisibility(View.VISIBLE);
            tv_city_notify.setText(R.string.city_length_30_notify);
        } else {
            tv_city_notify.setVisibility(View.GONE);
        }
    }

    protected void addressErrorShown(String txt) {
        // The address has no pattern, only the length test with limit 60.
        if (fundCRSUserInfoWritePresenter.moreThanWordsNotifyShow(txt, 60)) {
            tv_detailed_address_notify.setVisibility(View.VISIBLE);
            tv_detailed_address_notify.setText(R.string.address_reason_length_60_notify);
        } else {
            tv_detailed_address_notify.setVisibility(View.GONE);
        }
    }

    public static void intentStart(Context context){
        // Sets neither extra, so both flags read false: no prefill and no open-account flag.
        context.startActivity(new Intent(context,FundCRSUserInfoWriteActivity.class));
    }

    public static void intentStartModify(Context context,boolean flag){
        Intent intent = new Intent(context,FundCRSUserInfoWriteActivity.class);
        // Passing true makes initData call getCrsInfo to prefill the form.
        intent.putExtra("getCrsInfoFlag",flag);
        context.startActivity(intent);
    }

    public static void intentStartOpenAccount(Context context,boolean flag){
        Intent intent = new Intent(context,FundCRSUserInfoWriteActivity.class);
        intent.putExtra("openAccountFlag",flag);
        context.startActivity(intent);
    }

}
