/*
 * Shows the user's stored CRS tax information read-only and hands off to the write screen when the
 * user asks to change it. initView sets the layout and title. initData then wires the back and
 * modify buttons, creates the presenter with this activity and asks it to fetch the CRS info.
 * setCrsTypeShow shows or hides the extra form sections according to a tax type number.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;

public class FundCRSUserInfoModifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The bound fields stay package-private so the generated binding class can assign them
     * directly.
     */
    @BindView(R.id.tv_person_classify)
    TextView tv_person_classify;
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    @BindView(R.id.et_first_name)
    EditText et_first_name;
    @BindView(R.id.tv_birth_country_region)
    TextView tv_birth_country_region;
    @BindView(R.id.tv_birth_city)
    TextView tv_birth_city;
    @BindView(R.id.et_birth_city)
    EditText et_birth_city;
    @BindView(R.id.tv_country_region)
    TextView tv_country_region;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_detailed_address)
    EditText et_detailed_address;
    @BindView(R.id.bt_crs_user_modify)
    Button bt_crs_user_modify;
    @BindView(R.id.ll_province)
    LinearLayout ll_province;
    @BindView(R.id.ll_crs_main_form)
    LinearLayout ll_crs_main_form;
    @BindView(R.id.ll_crs_multi_taxpayer_form)
    LinearLayout ll_crs_multi_taxpayer_form;


    private FundCRSUserInfoModifyPresenter fundCRSUserInfoModifyPresenter;

    @Override
    protected void initView() {
        addContentView(R.layout.activity_fund_crs_user_nifo_modify);
        setTitle(getString(R.string.tax_user_info_title));
    }

    @Override
    protected void initData() {
        super.initData();
        mBack.setOnClickListener(this);
        bt_crs_user_modify.setOnClickListener(this);
        fundCRSUserInfoModifyPresenter = new FundCRSUserInfoModifyPresenter(FundCRSUserInfoModifyActivity.this);
        fundCRSUserInfoModifyPresenter.getCrsInfo();

        // The edit fields are made non-focusable so this screen only displays values, while
        // changes go through the write screen.
        et_last_name.setFocusable(false);
        et_first_name.setFocusable(false);
        et_birth_city.setFocusable(false);
        et_city.setFocusable(false);
        et_detailed_address.setFocusable(false);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_crs_user_modify:
                // Opens the write screen in modify mode and finishes this activity, so it is not
                // left underneath the write screen.
                FundCRSUserInfoWriteActivity.intentStartModify(this, true);
                this.finish();
                break;
            case R.id.ll_back:
                this.finish();
                break ;
            default:
                break ;
        }
    }

    public final int TAX_CHINESE_NUM = 0;

    protected void setCrsTypeShow(int crsTypeNum) {
        // Type 0 hides both the main form and the multi-taxpayer form; any other value shows both.
        if(crsTypeNum == TAX_CHINESE_NUM){
            ll_crs_main_form.setVisibility(View.GONE);
            ll_crs_multi_taxpayer_form.setVisibility(View.GONE);
        }else{
            ll_crs_main_form.setVisibility(View.VISIBLE);
            ll_crs_multi_taxpayer_form.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Only a Context is needed because no extras are passed; the data is requested in initData
     * after the activity starts.
     */
    public static void intentStart(Context context) {
        context.startActivity(new Intent(context, FundCRSUserInfoModifyActivity.class));
    }
}
