/*
 * Collects a user's tax-residency details. It fetches option lists through the shared
 * FundCRSUserInfoWriteModel, shows them in pop-up choosers and writes each choice back into the
 * activity's fields and widgets. getCrsInfo loads a saved record into the activity and rebuilds
 * one inflated taxpayer block per stored entry through setTaxResident, while addTaxResident
 * appends empty blocks, and every live block is tracked in modelViews. On submit,
 * setSubmitBtnState either sends a minimal record or validates the main form and every block
 * through checkTaxFormState, then serialises the activity's bean with Gson and posts it through
 * addCrsInfo. All text watchers wait 500 ms after an edit before showing or hiding their error
 * hints.
 */
package com.cyroza.fund.android.activity.account;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.register.activity.OpenAccountSuccessActivity;
import com.cyroza.fund.android.base.BaseCallback;
import com.cyroza.fund.android.bean.CRSSelectCountryBean;
import com.cyroza.fund.android.bean.CRSSelectProvinceOrCityBean;
import com.cyroza.fund.android.bean.CRSTaxPersonCategoryBean;
import com.cyroza.fund.android.bean.CRSUserInfoBean;
import com.cyroza.fund.android.dialog.CRSCountryPopWindow;
import com.cyroza.fund.android.dialog.CRSNoTaxNumSelectPopWindow;
import com.cyroza.fund.android.dialog.CRSProvinceCityPopWindow;
import com.cyroza.fund.android.dialog.CRSTaxpayerPopWindow;
import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.LogUtils;
import com.cyroza.fund.android.utils.ToastUtils;
import com.galvevo.core.utils.GsonUtil;
import com.galvevo.core.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 业务处理类
 */

public class FundCRSUserInfoWritePresenter {

    /**
     * The activity is both the Android Context used for inflating, toasts and callbacks and the
     * holder of form state (crsUserInfoBean, mCrsType, the chosen codes), which this class reads
     * and writes directly.
     */
    private final FundCRSUserInfoWriteActivity mView;
    private FundCRSUserInfoWriteModel mModel;
    /**
     * Taxpayer blocks that count for validation, in the order they were added. Deleting a block
     * removes it here but only hides it in the layout, so this list, not the layout's children,
     * decides which blocks are checked and how close the form is to the 10-block cap.
     */
    protected List<View> modelViews;
    private CRSNoTaxNumSelectPopWindow crsNoTaxNumSelectPopWindow;
    private CRSTaxpayerPopWindow crsTaxpayerPopWindow;
    private CRSProvinceCityPopWindow crsProvinceCityPopWindow;
    private CRSCountryPopWindow crsCountryPopWindow;
    /**
     * Record id from the last getCrsInfo response. setSubmitBtnState sends it in the minimal
     * record, and it stays null when nothing was loaded.
     */
    protected String jsonId;
    /**
     * After getCrsInfo this is the same list object as the bean's taxInfoList, not a copy.
     * checkTaxFormState clears and refills it and hands it back to the bean, so the loaded entries
     * are replaced by the rebuilt ones.
     */
    private List<CRSUserInfoBean.CrsTaxInfoVo> taxInfoList;

    /**
     * Both lists start empty, so setTaxResident and checkTaxFormState can run before any load
     * without meeting null.
     */
    public FundCRSUserInfoWritePresenter(FundCRSUserInfoWriteActivity mView) {
        this.mView = mView;
        mModel = FundCRSUserInfoWriteModel.getInstance();
        modelViews = new ArrayList<>();
        taxInfoList = new ArrayList<>();
    }


    /**
     * Fetches taxpayer categories and opens a chooser given lastSelectCode. The picked id is
     * remembered for the next opening, and both id and label are passed to the activity. A
     * response without data opens nothing.
     */
    public void getCRSTypeList() {
        mModel.getCRSTypeList(new BaseCallback<String>(mView) {
            @Override
            protected void success(String result) {
                CRSTaxPersonCategoryBean bean = GsonUtil.getInstance().fromJson(result, CRSTaxPersonCategoryBean.class);
                if (bean.data == null) {
                    return;
                }
                crsTaxpayerPopWindow = new CRSTaxpayerPopWindow(mView, lastSelectCode, bean.data.results);
                crsTaxpayerPopWindow.showTaxpayersChoose(new CRSTaxpayerPopWindow.OnCompleteListener() {
                    @Override
                    public void onComplete(String id, String taxpayerType) {
                        // Stored before notifying the activity, so the next getCRSTypeList call
                        // passes this id to the new chooser.
                        lastSelectCode = id;
                        mView.setCrsTaxpayerType(id, taxpayerType);
                    }
                });
            }
        });
    }

    /**
     * Null until the first category is picked; only getCRSTypeList reads or writes it.
     */
    private String lastSelectCode;

    /**
     * The chosen entry is routed by provinceCode. When it is empty, the pick is a province, and
     * bornProvinceFlag selects the birth or the living setter. When it is non-empty, the pick
     * always goes to setCrsCity and the flag is ignored. For example, ("", true) ends in
     * setCrsBornProvince, while any non-empty code with either flag ends in setCrsCity.
     */
    public void getCRSProvinceOrCityList(final String provinceCode, final boolean bornProvinceFlag) {
        mModel.getProvinceOrCityList(provinceCode, new BaseCallback<String>(mView) {
            @Override
            protected void success(String result) {
                CRSSelectProvinceOrCityBean bean = GsonUtil.getInstance().fromJson(result, CRSSelectProvinceOrCityBean.class);
                if (bean.data == null) {
                    return;
                }
                // provinceCode is passed to the chooser as well, so the same pop-up class serves
                // both the province level and the city level.
                crsProvinceCityPopWindow = new CRSProvinceCityPopWindow(mView, bean.data.results, provinceCode);
                crsProvinceCityPopWindow.showProvinceCityChoose(new CRSProvinceCityPopWindow.OnCompleteListener() {
                    @Override
                    public void onComplete(String provinceId, String crsProvinceCity) {
                        if (TextUtils.isEmpty(provinceCode)) {
                            if (bornProvinceFlag) {
                                mView.setCrsBornProvince(provinceId, crsProvinceCity);
                            } else {
                                mView.setCrsProvince(provinceId, crsProvinceCity);
                            }
                        } else {
                            mView.setCrsCity(provinceId, crsProvinceCity);
                        }
                    }
                });
            }
        });
    }

    /**
     * The picked country goes to the birth field for "0" and to the living field for "1". Any
     * other flag value loads the list and shows the chooser, but the pick changes nothing.
     */
    public void getCRSCountryList(final String countryFlag) {
        mModel.getCountryInfoList(new BaseCallback<String>(mView) {
            @Override
            protected void success(String result) {
                CRSSelectCountryBean bean = GsonUtil.getInstance().fromJson(result, CRSSelectCountryBean.class);
                if (bean.data == null) {
                    return;
                }
                crsCountryPopWindow = new CRSCountryPopWindow(mView, bean.data.popularResults, bean.data.totalResults);
                crsCountryPopWindow.showCountryChoose(new CRSCountryPopWindow.OnCompleteListener() {
                    @Override
                    public void onComplete(String id, String countryArea) {
                        if ("0".equals(countryFlag)) {
                            mView.setCrsBornCountry(id, countryArea);
                        } else if ("1".equals(countryFlag)) {
                            mView.setCrsLivingCountry(id, countryArea);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the same country list as getCRSCountryList but writes the pick straight into the given
     * TextView, with the label as its text and the id as its tag. checkTaxFormState reads that tag
     * as the tax country code, so a block only counts once a country has been picked or preloaded.
     */
    public void getCRSTaxCountryList(final TextView view) {
        mModel.getCountryInfoList(new BaseCallback<String>(mView) {
            @Override
            protected void success(String result) {
                CRSSelectCountryBean bean = GsonUtil.getInstance().fromJson(result, CRSSelectCountryBean.class);
                if (bean.data == null) {
                    return;
                }
                crsCountryPopWindow = new CRSCountryPopWindow(mView, bean.data.popularResults, bean.data.totalResults);
                crsCountryPopWindow.showCountryChoose(new CRSCountryPopWindow.OnCompleteListener() {
                    @Override
                    public void onComplete(String id, String countryArea) {
                        view.setText(countryArea);
                        view.setTag(id);
                    }
                });
            }
        });
    }

    /**
     * Posts the JSON body. On success it shows a toast, opens the account-success screen only when
     * mOpenAccountFlag is set, and then closes the activity in both cases. Anything other than
     * success is left to BaseCallback.
     */
    public void addCrsInfo(String loginReqText) {
        mModel.addCrsInfo(loginReqText, new BaseCallback<String>(mView) {
            @Override
            protected void success(String result) {
                ToastUtils.show(mView, mView.getString(R.string.crs_add_success));
                if (mView.mOpenAccountFlag) {
                    OpenAccountSuccessActivity.intentStart(mView);
                }
                mView.finish();
            }
        });
    }

    /**
     * Loads the saved record and copies it field by field into the activity's widgets and code
     * fields, then builds the taxpayer blocks.
     */
    public void getCrsInfo() {
        mModel.getCrsInfo(new BaseCallback<String>(mView) {

            @Override
            protected void success(String result) {
                // Parsing, filling the widgets and setTaxResident all sit inside this try, so an
                // exception anywhere only logs a message and leaves the form filled up to that
                // point.
                try {
                    CRSUserInfoBean bean = GsonUtil.getInstance().fromJson(result, CRSUserInfoBean.class);
                    if (bean.data == null) {
                        return;
                    }
                    // The loaded data replaces the activity bean's data, so a later submit sends
                    // the loaded values along with their jsonIds.
                    mView.crsUserInfoBean.data = bean.data;
                    jsonId = mView.crsUserInfoBean.data.jsonId;
                    mView.tv_person_classify.setText(mView.crsUserInfoBean.data.crsTypsStr);
                    mView.setCrsTypeShow(mView.crsUserInfoBean.data.crsTyps);
                    mView.mCrsType = mView.crsUserInfoBean.data.crsTyps;
                    // For type "0" only the category label and type are applied; the detail form,
                    // the add-area link and the taxpayer blocks keep their current visibility and
                    // contents.
                    if (!"0".equals(mView.crsUserInfoBean.data.crsTyps)) {
                        mView.ll_crs_main_form.setVisibility(View.VISIBLE);
                        mView.tv_add_tax_resident_area.setVisibility(View.VISIBLE);
                        mView.ll_crs_multi_taxpayer_form.setVisibility(View.VISIBLE);
                        mView.et_last_name.setText(mView.crsUserInfoBean.data.lastName);
                        mView.et_first_name.setText(mView.crsUserInfoBean.data.firstName);
                        mView.tv_birth_country_region.setText(mView.crsUserInfoBean.data.bornCountryStr);
                        mView.mBornCountryCode = mView.crsUserInfoBean.data.bornCountryCode;
                        // A birth city code means the city came from the pick-list, so the
                        // read-only text shows it and the free-text box is hidden and emptied.
                        // Without a code the stored name goes into the editable box instead. Only
                        // one of the two ever holds text, and inputBirthCityWatcher relies on this
                        // by checking the box's visibility.
                        if (!TextUtils.isEmpty(mView.crsUserInfoBean.data.bornCityCode)) {
                            mView.mBirthProvinceCode = mView.crsUserInfoBean.data.bornCityCode;
                            mView.tv_birth_city.setVisibility(View.VISIBLE);
                            mView.tv_birth_city.setText(mView.crsUserInfoBean.data.bornCityStr);
                            mView.et_birth_city.setVisibility(View.INVISIBLE);
                            mView.et_birth_city.setText("");
                        } else {
                            mView.et_birth_city.setVisibility(View.VISIBLE);
                            mView.et_birth_city.setText(mView.crsUserInfoBean.data.bornCityStr);
                            mView.tv_birth_city.setVisibility(View.INVISIBLE);
                            mView.tv_birth_city.setText("");
                        }
                        mView.tv_country_region.setText(mView.crsUserInfoBean.data.currentWorkCountryStr);
                        mView.mLiveCountryCode = mView.crsUserInfoBean.data.currentWorkCountryCode;
                        // The living-province row is shown and filled only when a province code
                        // was stored. Without one the row is GONE and mProvinceCode is left as it
                        // was.
                        if (TextUtils.isEmpty(mView.crsUserInfoBean.data.currentWorkProviceCode)) {
                            mView.ll_province.setVisibility(View.GONE);
                        } else {
                            mView.ll_province.setVisibility(View.VISIBLE);
                            mView.tv_province.setText(mView.crsUserInfoBean.data.currentWorkProviceStr);
                            mView.mProvinceCode = mView.crsUserInfoBean.data.currentWorkProviceCode;
                        }
                        // Same split as the birth city: no code puts the stored name into the
                        // editable box, and a code shows it read-only. mCityCode is set only in
                        // the coded case.
                        if (TextUtils.isEmpty(mView.crsUserInfoBean.data.currentWorkCityCode)) {
                            mView.et_city.setVisibility(View.VISIBLE);
                            mView.et_city.setText(mView.crsUserInfoBean.data.currentWorkCityStr);
                            mView.tv_city.setVisibility(View.INVISIBLE);
                            mView.tv_city.setText("");
                        } else {
                            mView.tv_city.setVisibility(View.VISIBLE);
                            mView.tv_city.setText(mView.crsUserInfoBean.data.currentWorkCityStr);
                            mView.et_city.setVisibility(View.INVISIBLE);
                            mView.et_city.setText("");
                            mView.mCityCode = mView.crsUserInfoBean.data.currentWorkCityCode;
                        }
                        mView.et_detailed_address.setText(mView.crsUserInfoBean.data.currentAddress);

                        // The entries are handed over as the same list object, so the blocks built
                        // next and the bean share it.
                        taxInfoList = mView.crsUserInfoBean.data.taxInfoList;
                        // The new blocks are appended after any blocks already in the layout and
                        // in modelViews.
                        setTaxResident(mView.ll_crs_multi_taxpayer_form);
                    }
                } catch (Exception e) {
                    LogUtils.e("getCrsInfo() analysis error");
                }
            }
        });
    }

    /**
     * For each entry in taxInfoList, inflates a block, wires its listeners, fills in the stored
     * country, number, reason and explanation, and then appends the block to both the layout and
     * modelViews. If taxInfoList is empty, nothing is added.
     */
    public void setTaxResident(LinearLayout ll_crs_multi_taxpayer_form) {
        for (final CRSUserInfoBean.CrsTaxInfoVo crsTaxInfoVo : taxInfoList) {
            final View crsTaxpayerView = View.inflate(mView, R.layout.crs_taxpayer_form_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, ScreenUtil.dp2px(mView, 0));
            crsTaxpayerView.setLayoutParams(params);

            final TextView tv_crs_taxpayer_title = (TextView) crsTaxpayerView.findViewById(R.id.tv_crs_taxpayer_title);
            final LinearLayout ll_taxpayer_delete = (LinearLayout) crsTaxpayerView.findViewById(R.id.ll_taxpayer_delete);
            // The check runs before this block is added to modelViews, so only the very first
            // block keeps its title and has no delete control. For example, with two loaded
            // entries the first shows its heading and the second shows a delete link and a blank
            // title.
            if (modelViews.size() > 0) {
                ll_taxpayer_delete.setVisibility(View.VISIBLE);
                tv_crs_taxpayer_title.setText("");
            }
            // Delete hides the block instead of detaching it and drops it from modelViews, so
            // checkTaxFormState and the 10-block cap in addTaxResident no longer see it.
            ll_taxpayer_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    crsTaxpayerView.setVisibility(View.GONE);
                    modelViews.remove(crsTaxpayerView);
                }
            });
            final LinearLayout ll_specific_reason = (LinearLayout) crsTaxpayerView.findViewById(R.id.ll_specific_reason);
            // The server ids travel as keyed tags on the reason row, and checkTaxFormState copies
            // them into the rebuilt entry. Blocks made by addTaxResident never get these tags.
            ll_specific_reason.setTag(R.id.tax_jsonId, crsTaxInfoVo.jsonId);
            ll_specific_reason.setTag(R.id.tax_jsonBelongId, crsTaxInfoVo.jsonBelongId);

            final TextView tv_tax_resident_area = (TextView) crsTaxpayerView.findViewById(R.id.tv_tax_resident_area);
            final TextView tv_cannot_taxpayer_number_specific_reason_notify =
                    (TextView) crsTaxpayerView.findViewById(R.id.tv_cannot_taxpayer_number_specific_reason_notify);
            // The tag holds the country code and the text holds its label; only the tag is
            // submitted.
            tv_tax_resident_area.setTag(crsTaxInfoVo.taxCountryCode);
            tv_tax_resident_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCRSTaxCountryList(tv_tax_resident_area);
                }
            });
            tv_tax_resident_area.setText(crsTaxInfoVo.taxCountryStr);

            final TextView tv_taxpayer_number_none = (TextView) crsTaxpayerView.findViewById(R.id.tv_taxpayer_number_none);
            final TextView tv_taxpayer_number_notify = (TextView) crsTaxpayerView.findViewById(R.id.tv_taxpayer_number_notify);
            final EditText et_taxpayer_number_view = (EditText) crsTaxpayerView.findViewById(R.id.et_taxpayer_number);
            tv_taxpayer_number_none.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCRSNoTaxNumReason(et_taxpayer_number_view, tv_taxpayer_number_notify, tv_taxpayer_number_none, ll_specific_reason);
                }
            });
            // The reason tag is null, "A" or "B" here. The number watcher treats any non-null tag
            // as meaning no number should be typed.
            tv_taxpayer_number_none.setTag(crsTaxInfoVo.noTaxNoReason);
            if ("A".equals(crsTaxInfoVo.noTaxNoReason)) {
                tv_taxpayer_number_none.setText(R.string.no_tax_reason_1);
            } else if ("B".equals(crsTaxInfoVo.noTaxNoReason)) {
                tv_taxpayer_number_none.setText(R.string.no_tax_reason_2);
            }
            //输入纳税人识别号
            et_taxpayer_number_view.addTextChangedListener(getTaxpayerNumWatcher(tv_taxpayer_number_none, tv_taxpayer_number_notify));
            // The watcher is attached before the stored number is set, so restoring a number
            // triggers its check 500 ms later. That check also runs against the reason tag set
            // just above.
            if (!TextUtils.isEmpty(crsTaxInfoVo.taxNo)) {
                et_taxpayer_number_view.setText(crsTaxInfoVo.taxNo);
            }
            final EditText et_cannot_taxpayer_number_specific_reason_view =
                    (EditText) crsTaxpayerView.findViewById(R.id.et_cannot_taxpayer_number_specific_reason);
            et_cannot_taxpayer_number_specific_reason_view.addTextChangedListener(getSpecificReasonWatcher(tv_cannot_taxpayer_number_specific_reason_notify));
            // The explanation row appears only when an explanation was stored, whatever the reason
            // code.
            if (TextUtils.isEmpty(crsTaxInfoVo.noTaxNoExplain)) {
                ll_specific_reason.setVisibility(View.GONE);
            } else {
                ll_specific_reason.setVisibility(View.VISIBLE);
                et_cannot_taxpayer_number_specific_reason_view.setText(crsTaxInfoVo.noTaxNoExplain);
            }
            ll_crs_multi_taxpayer_form.addView(crsTaxpayerView);
            modelViews.add(crsTaxpayerView);
        }
    }

    /**
     * Opens the no-number reason chooser and applies the pick to one block. Codes are matched with
     * contains, and "A" is tested first. Picking A or B clears the typed number, stores the code
     * as the tag and hides the number error, and only B reveals the explanation row. Any other
     * pick clears the tag and restores the hint, which puts the block back to expecting a number.
     */
    public void getCRSNoTaxNumReason(final EditText et_taxpayer_number_view, final TextView tv_taxpayer_number_notify,
                                     final TextView tv_taxpayer_number_none, final LinearLayout ll_specific_reason) {
        crsNoTaxNumSelectPopWindow = new CRSNoTaxNumSelectPopWindow(mView);
        crsNoTaxNumSelectPopWindow.showReasonChoose(new CRSNoTaxNumSelectPopWindow.OnCompleteListener() {
            @Override
            public void onComplete(String reasonCode, String reason) {
                if (reasonCode.contains("A")) {
                    tv_taxpayer_number_none.setText(R.string.no_tax_reason_1);
                    // Clearing the number triggers its watcher, which with empty text hides the
                    // error after 500 ms.
                    et_taxpayer_number_view.setText("");
                    tv_taxpayer_number_none.setTag(reasonCode);
                    tv_taxpayer_number_notify.setVisibility(View.GONE);
                    ll_specific_reason.setVisibility(View.GONE);
                } else if (reasonCode.contains("B")) {
                    tv_taxpayer_number_none.setText(R.string.no_tax_reason_2);
                    et_taxpayer_number_view.setText("");
                    tv_taxpayer_number_none.setTag(reasonCode);
                    tv_taxpayer_number_notify.setVisibility(View.GONE);
                    ll_specific_reason.setVisibility(View.VISIBLE);
                } else {
                    tv_taxpayer_number_none.setText("");
                    // Setting the same text again re-triggers the number watcher, so its regex
                    // check runs once more now that the tag is null.
                    et_taxpayer_number_view.setText(et_taxpayer_number_view.getText().toString());
                    tv_taxpayer_number_none.setHint(mView.getString(R.string.select_please));
                    tv_taxpayer_number_none.setTag(null);
                    tv_taxpayer_number_notify.setVisibility(View.GONE);
                    ll_specific_reason.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Appends one empty block while fewer than 10 are tracked, and otherwise only shows a toast.
     * The wiring matches setTaxResident, but the new block has no country tag, reason tag or
     * server-id tags, so it counts only after the user fills it in.
     */
    public void addTaxResident(LinearLayout ll_crs_multi_taxpayer_form) {
        if (modelViews.size() < 10) {
            final View crsTaxpayerView = View.inflate(mView, R.layout.crs_taxpayer_form_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, ScreenUtil.dp2px(mView, 0));
            crsTaxpayerView.setLayoutParams(params);

            final TextView tv_crs_taxpayer_title = (TextView) crsTaxpayerView.findViewById(R.id.tv_crs_taxpayer_title);
            final LinearLayout ll_taxpayer_delete = (LinearLayout) crsTaxpayerView.findViewById(R.id.ll_taxpayer_delete);
            // Like setTaxResident, only the first tracked block keeps its title and hides the
            // delete control.
            if (modelViews.size() > 0) {
                ll_taxpayer_delete.setVisibility(View.VISIBLE);
                tv_crs_taxpayer_title.setText("");
            }
            ll_taxpayer_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    crsTaxpayerView.setVisibility(View.GONE);
                    modelViews.remove(crsTaxpayerView);
                }
            });

            final LinearLayout ll_specific_reason = (LinearLayout) crsTaxpayerView.findViewById(R.id.ll_specific_reason);
            final TextView tv_tax_resident_area = (TextView) crsTaxpayerView.findViewById(R.id.tv_tax_resident_area);
            final TextView tv_cannot_taxpayer_number_specific_reason_notify =
                    (TextView) crsTaxpayerView.findViewById(R.id.tv_cannot_taxpayer_number_specific_reason_notify);
            tv_tax_resident_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCRSTaxCountryList(tv_tax_resident_area);
                }
            });
            final TextView tv_taxpayer_number_none = (TextView) crsTaxpayerView.findViewById(R.id.tv_taxpayer_number_none);
            final TextView tv_taxpayer_number_notify = (TextView) crsTaxpayerView.findViewById(R.id.tv_taxpayer_number_notify);
            final EditText et_taxpayer_number_view = (EditText) crsTaxpayerView.findViewById(R.id.et_taxpayer_number);
            tv_taxpayer_number_none.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCRSNoTaxNumReason(et_taxpayer_number_view, tv_taxpayer_number_notify, tv_taxpayer_number_none, ll_specific_reason);
                }
            });
            final EditText et_cannot_taxpayer_number_specific_reason =
                    (EditText) crsTaxpayerView.findViewById(R.id.et_cannot_taxpayer_number_specific_reason);
            et_cannot_taxpayer_number_specific_reason.addTextChangedListener(getSpecificReasonWatcher(tv_cannot_taxpayer_number_specific_reason_notify));

            et_taxpayer_number_view.addTextChangedListener(getTaxpayerNumWatcher(tv_taxpayer_number_none, tv_taxpayer_number_notify));

            // The block is tracked before it is attached; the first-block check above already used
            // the size from before this add.
            modelViews.add(crsTaxpayerView);
            ll_crs_multi_taxpayer_form.addView(crsTaxpayerView);
        } else {
            ToastUtils.show("最多添加10个税收居民国/地区");
        }
    }

    /**
     * Rebuilds taxInfoList from the blocks, stores it in the bean, and returns true only when
     * every block in modelViews produced exactly one entry. A block yields an entry when a country
     * tag is set and one of three things holds: a number is typed and its error hint is hidden;
     * the reason contains "B" and a non-empty explanation has no error hint; or the reason
     * contains "A" and the number is empty. For example, three blocks where one has a country but
     * neither a number nor a reason give 2 entries for 3 views, so the result is false.
     */
    public boolean checkTaxFormState(List<View> modelViews, CRSUserInfoBean crsUserInfoBean) {
        // When this list is the bean's own, as after getCrsInfo, clearing it also empties the
        // bean's list, so repeated checks never stack duplicates.
        taxInfoList.clear();
        for (View taxpayerView : modelViews) {
            final LinearLayout ll_specific_reason = (LinearLayout) taxpayerView.findViewById(R.id.ll_specific_reason);

            final TextView tv_tax_resident_area_view = (TextView) taxpayerView.findViewById(R.id.tv_tax_resident_area);
            final EditText et_taxpayer_number_view = (EditText) taxpayerView.findViewById(R.id.et_taxpayer_number);
            final TextView tv_taxpayer_number_none_view = (TextView) taxpayerView.findViewById(R.id.tv_taxpayer_number_none);
            final TextView tv_taxpayer_number_notify_view = (TextView) taxpayerView.findViewById(R.id.tv_taxpayer_number_notify);

            final TextView tv_cannot_taxpayer_number_specific_reason_notify =
                    (TextView) taxpayerView.findViewById(R.id.tv_cannot_taxpayer_number_specific_reason_notify);
            // A number entry carries no reason. The number watcher shows an error whenever a
            // reason tag is set and text is present, so an entry cannot pass with both a number
            // and a reason.
            if (tv_tax_resident_area_view.getTag() != null &&
                    !TextUtils.isEmpty(et_taxpayer_number_view.getText().toString()) &&
                    Pattern.matches(Constants.TAX_NUM_REGEX, et_taxpayer_number_view.getText().toString()) &&
                    tv_taxpayer_number_notify_view.getVisibility() != View.VISIBLE) {
                CRSUserInfoBean.CrsTaxInfoVo crsTaxInfoVo = new CRSUserInfoBean.CrsTaxInfoVo();
                // Ids are copied only when both tags exist, which means only for blocks built from
                // loaded data.
                if (ll_specific_reason.getTag(R.id.tax_jsonId) != null && ll_specific_reason.getTag(R.id.tax_jsonBelongId) != null) {
                    crsTaxInfoVo.setJsonId((String) ll_specific_reason.getTag(R.id.tax_jsonId));
                    crsTaxInfoVo.setJsonBelongId((String) ll_specific_reason.getTag(R.id.tax_jsonBelongId));
                }
                crsTaxInfoVo.setTaxCountryCode((String) tv_tax_resident_area_view.getTag());
                crsTaxInfoVo.setTaxNo(et_taxpayer_number_view.getText().toString());
                taxInfoList.add(crsTaxInfoVo);
                crsUserInfoBean.data.setTaxInfoList(taxInfoList);
            }
            // With the number empty and a reason chosen, "B" is tested before "A". For a code
            // containing both, only the B path is taken.
            if (tv_tax_resident_area_view.getTag() != null &&
                    TextUtils.isEmpty(et_taxpayer_number_view.getText().toString()) && tv_taxpayer_number_none_view.getTag() != null) {
                // A B reason with a missing or invalid explanation adds nothing, so the final
                // count falls short and the check fails.
                if (tv_taxpayer_number_none_view.getTag().toString().contains("B")) {
                    final EditText et_cannot_taxpayer_number_specific_reason_view =
                            (EditText) taxpayerView.findViewById(R.id.et_cannot_taxpayer_number_specific_reason);
                    if (!TextUtils.isEmpty(et_cannot_taxpayer_number_specific_reason_view.getText().toString())
                            && tv_cannot_taxpayer_number_specific_reason_notify.getVisibility() != View.VISIBLE) {
                        CRSUserInfoBean.CrsTaxInfoVo crsTaxInfoVo = new CRSUserInfoBean.CrsTaxInfoVo();
                        if (ll_specific_reason.getTag(R.id.tax_jsonId) != null && ll_specific_reason.getTag(R.id.tax_jsonBelongId) != null) {
                            crsTaxInfoVo.setJsonId((String) ll_specific_reason.getTag(R.id.tax_jsonId));
                            crsTaxInfoVo.setJsonBelongId((String) ll_specific_reason.getTag(R.id.tax_jsonBelongId));
                        }
                        crsTaxInfoVo.setTaxCountryCode((String) tv_tax_resident_area_view.getTag());
                        crsTaxInfoVo.setNoTaxNoReason("B");
                        crsTaxInfoVo.setNoTaxNoExplain(et_cannot_taxpayer_number_specific_reason_view.getText().toString());
                        taxInfoList.add(crsTaxInfoVo);
                        crsUserInfoBean.data.setTaxInfoList(taxInfoList);
                    }
                } else if (tv_taxpayer_number_none_view.getTag().toString().contains("A")) {
                    CRSUserInfoBean.CrsTaxInfoVo crsTaxInfoVo = new CRSUserInfoBean.CrsTaxInfoVo();
                    if (ll_specific_reason.getTag(R.id.tax_jsonId) != null && ll_specific_reason.getTag(R.id.tax_jsonBelongId) != null) {
                        crsTaxInfoVo.setJsonId((String) ll_specific_reason.getTag(R.id.tax_jsonId));
                        crsTaxInfoVo.setJsonBelongId((String) ll_specific_reason.getTag(R.id.tax_jsonBelongId));
                    }
                    crsTaxInfoVo.setTaxCountryCode((String) tv_tax_resident_area_view.getTag());
                    crsTaxInfoVo.setNoTaxNoReason("A");
                    taxInfoList.add(crsTaxInfoVo);
                    crsUserInfoBean.data.setTaxInfoList(taxInfoList);
                }
            }
        }
        // The size is compared against the field this.modelViews rather than the parameter. With
        // no blocks, the result is false if the bean holds no list and true if it holds an empty
        // one.
        return crsUserInfoBean.data.getTaxInfoList() != null &&
                crsUserInfoBean.data.getTaxInfoList().size() == this.modelViews.size();
    }

    /**
     * Carries out the submit. For type "0" it sends a fresh bean holding only the type and jsonId,
     * and no validation runs. Otherwise it runs the activity's two main-form checks and then
     * checkTaxFormState, and any failure shows one generic toast and sends nothing.
     */
    public void setSubmitBtnState(Button btnSubmit) {
        if ("0".equals(mView.mCrsType)) {
            CRSUserInfoBean crsUserInfoBean = new CRSUserInfoBean();
            crsUserInfoBean.data = new CRSUserInfoBean.DataBean();
            crsUserInfoBean.data.setCrsTyps(mView.mCrsType);
            crsUserInfoBean.data.setJsonId(jsonId);
            addCrsInfo(GsonUtil.getInstance().toJson(crsUserInfoBean.data));
            return;
        }
        // Because the || short-circuits, checkTaxFormState, which rewrites taxInfoList, runs only
        // after both main-form checks pass.
        if (!mView.checkMainFormNotError() || !mView.checkMainFormNotNull() || !checkTaxFormState(modelViews, mView.crsUserInfoBean)) {
            ToastUtils.show(mView, mView.getString(R.string.crs_info_error));
            return;
        }
        // Sends the activity's bean data, which now includes the tax list that checkTaxFormState
        // just set.
        addCrsInfo(GsonUtil.getInstance().toJson(mView.crsUserInfoBean.data));

    }

    /**
     * Each edit posts its own check 500 ms later on a new Handler tied to the calling thread's
     * Looper. Earlier posts are not cancelled, so typing five characters quickly runs five checks,
     * and each one reads the live Editable's text at the time it runs. An empty field is skipped,
     * so clearing the field does not trigger a new check.
     */
    TextWatcher inputLastNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        mView.lastNameErrorShown(editable.toString());
                    }
                }
            };
            handler.postDelayed(runnable, 500);
        }
    };
    /**
     * Same delayed, uncancelled check as the last-name watcher, applied through
     * firstNameErrorShown.
     */
    TextWatcher inputFirstNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        mView.firstNameErrorShown(editable.toString());
                    }
                }
            };
            handler.postDelayed(runnable, 500);
        }
    };
    /**
     * Checks the text only while the free-text birth-city box is visible. A city chosen from the
     * pick-list, which hides the box, is never checked here.
     */
    TextWatcher inputBirthCityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mView.et_birth_city.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(editable.toString())) {
                            mView.birthCityErrorShown(editable.toString());
                        }
                    }
                }
            };
            handler.postDelayed(runnable, 500);
        }
    };
    /**
     * Same visibility gate as the birth-city watcher, using et_city, so coded living cities skip
     * this check.
     */
    TextWatcher inputLiveCityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mView.et_city.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(editable.toString())) {
                            mView.liveCityErrorShown(editable.toString());
                        }
                    }
                }
            };
            handler.postDelayed(runnable, 500);
        }
    };
    /**
     * Same delayed check for the detailed address; empty text is skipped.
     */
    TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        mView.addressErrorShown(editable.toString());
                    }
                }
            };
            handler.postDelayed(runnable, 500);
        }
    };

    /**
     * Returns a per-block watcher with three outcomes after 500 ms. With no reason tag and
     * non-empty text, TAX_NUM_REGEX decides between showing error1 and hiding the hint. With a
     * reason tag and non-empty text, error2 is always shown. With empty text, the hint is hidden.
     * For example, choosing reason "A" and then typing a number shows error2, and
     * checkTaxFormState then rejects that block.
     */
    private TextWatcher getTaxpayerNumWatcher(final TextView tv_taxpayer_number_none_view, final TextView tv_taxpayer_number_notify) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The tag is read when the delayed check runs, not when the edit happened,
                        // so a reason picked within the 500 ms changes the outcome.
                        if (tv_taxpayer_number_none_view.getTag() == null && !TextUtils.isEmpty(editable.toString())) {
                            if (!Pattern.matches(Constants.TAX_NUM_REGEX, editable.toString())) {
                                tv_taxpayer_number_notify.setVisibility(View.VISIBLE);
                                tv_taxpayer_number_notify.setText(mView.getString(R.string.taxpayer_number_error1));
                            } else {
                                tv_taxpayer_number_notify.setVisibility(View.GONE);
                            }
                        } else if (tv_taxpayer_number_none_view.getTag() != null && !TextUtils.isEmpty(editable.toString())) {
                            tv_taxpayer_number_notify.setVisibility(View.VISIBLE);
                            tv_taxpayer_number_notify.setText(mView.getString(R.string.taxpayer_number_error2));
                        } else {
                            tv_taxpayer_number_notify.setVisibility(View.GONE);
                        }
                    }
                };
                handler.postDelayed(runnable, 500);
            }
        };
    }


    /**
     * Returns a per-block watcher that checks the explanation 500 ms after each edit.
     * TAX_REASON_REGEX is tested first and the length limit second, so only one message shows at a
     * time. Empty text is tested against the regex as well.
     */
    private TextWatcher getSpecificReasonWatcher(final TextView tv_cannot_taxpayer_number_specific_reason_notify) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!Pattern.matches(Constants.TAX_REASON_REGEX, editable.toString())) {
                            tv_cannot_taxpayer_number_specific_reason_notify.setVisibility(View.VISIBLE);
                            tv_cannot_taxpayer_number_specific_reason_notify.setText(R.string.taxpayer_number_error3);
                        } else if (moreThanWordsNotifyShow(editable.toString(), 30)) {
                            tv_cannot_taxpayer_number_specific_reason_notify.setVisibility(View.VISIBLE);
                            tv_cannot_taxpayer_number_specific_reason_notify.setText(R.string.city_length_30_notify);
                        } else {
                            tv_cannot_taxpayer_number_specific_reason_notify.setVisibility(View.GONE);
                        }
                    }
                };
                handler.postDelayed(runnable, 500);
            }
        };
    }

    /**
     * Counts ASCII characters as 1 and all others as 2, and reports whether the total exceeds the limit.
     */
    public boolean moreThanWordsNotifyShow(String content, int limitNum) {
        // Characters below 128 add 1 and all others add 2. For example, "ab" followed by one
        // non-ASCII character gives 1 + 1 + 2 = 4, which exceeds a limit of 3. An empty string
        // totals 0.
        int strCharCount = 0;
        for (int i = 0; i < content.length(); i++) {
            char character = content.charAt(i);
            if (character < 128) {
                strCharCount = strCharCount + 1;
            } else {
                strCharCount = strCharCount + 2;
            }

        }
        // The comparison is strict, so text that reaches exactly the limit is not reported as too
        // long.
        return strCharCount > limitNum;
    }

}
