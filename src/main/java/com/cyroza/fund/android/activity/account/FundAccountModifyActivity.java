/*
 * Edit screen for the account detail. It is started with the DataBean in the "data" extra and
 * wires a "保存" toolbar action to the view model's saveUserInfo.
 */
package com.cyroza.fund.android.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.bean.AccountDetailBean;
import com.galvevo.core.base.CoreActivity;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;

public class FundAccountModifyActivity extends CoreActivity {

    /**
     * Assigned in createViewModel. The save click calls through it, so it must be set before the
     * toolbar action is used.
     */
    FundAccountModifyViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人信息详情");
        setRightTxt("保存", Color.parseColor("#389EFA"));
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.saveUserInfo();
            }
        });
        // The toolbar back arrow goes through onBackPressed, so it behaves the same as the system
        // back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public Navigator createNavigator() {
        return new FundAccountModifyNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        viewModel = new FundAccountModifyViewModel(this);
        return viewModel;
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.activity_fund_account_modify)
                .createBindingConfig();
    }

    public static void intentStart(Context context, AccountDetailBean.DataBean data) {
        Intent intent = new Intent(context, FundAccountModifyActivity.class);
        // putExtra accepts DataBean only because it is Serializable or Parcelable; the overload is
        // chosen from the declared type.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

}
