/*
 * Entry screen of the change-mobile flow. It sets a fixed title, creates a ChangePhoneNumNavigator
 * and binds ChangePhoneNumViewModel to activity_change_phone_num; the view model runs the
 * eligibility check and offers the verification choices.
 */
package com.galvevo.passport.ui.changephone;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galvevo.core.base.CoreActivity;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.R;

public class ChangePhoneNumActivity extends CoreActivity<ChangePhoneNumNavigator> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改登录手机号");
    }

    @Override
    public ChangePhoneNumNavigator createNavigator() {
        // Each activity in this flow creates its own navigator bound to itself, so the next screen
        // is started from this activity's context.
        return new ChangePhoneNumNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ChangePhoneNumViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.activity_change_phone_num)
                .createBindingConfig();
    }
}
