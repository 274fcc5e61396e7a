/*
 * Market prosperity screen opened from the channel home's wave dial. CoreActivity inflates
 * activity_market_prosperity_degree through its binding and hands it to
 * MarketProsperityDegreeViewModel, which loads and shows the degree.
 */
package com.cyroza.fund.android.activity.marketprosperity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyroza.fund.android.R;
import com.galvevo.core.base.CoreActivity;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.BaseViewModel;

public class MarketProsperityDegreeActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("市场繁荣度");
    }

    @Override
    public Navigator createNavigator() {
        return null;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new MarketProsperityDegreeViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.activity_market_prosperity_degree)
                .createBindingConfig();
    }

    public static void intentStart(Context context) {
        context.startActivity(new Intent(context, MarketProsperityDegreeActivity.class));
    }
}
