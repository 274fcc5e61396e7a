/*
 * Account detail screen using CoreActivity's MVVM setup. Its "修改" toolbar action opens
 * FundAccountModifyActivity with the data the view model last loaded.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cyroza.fund.android.R;
import com.galvevo.core.base.CoreActivity;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;

public class FundAccountDetailActivity extends CoreActivity {

    /**
     * Kept from createViewModel so the toolbar click can read the view model's data field.
     */
    private FundAccountDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToorbar();
    }

    private void initToorbar() {
        setTitle("个人信息详情");
        setRightTxt("修改", Color.parseColor("#389EFA"));
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewModel.data stays null until a detail response with data has arrived;
                // whatever it holds is passed as the modify screen's "data" extra.
                FundAccountModifyActivity.intentStart(FundAccountDetailActivity.this, viewModel.data);
            }
        });
    }

    @Override
    public Navigator createNavigator() {
        return new FundAccountDetailNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        viewModel = new FundAccountDetailViewModel(this);
        return viewModel;
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.fund_activity_fund_account_detail)
                .createBindingConfig();
    }


    public static void intentStart(Context context) {
        // Uses a plain explicit Intent with no extras.
        context.startActivity(new Intent(context, FundAccountDetailActivity.class));
    }
}
