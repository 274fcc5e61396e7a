/*
 * Change-mobile screen for entering the new number, opened by ChangePhoneNumNavigator.newPhoneNum.
 * It sets its title, creates its own ChangePhoneNumNavigator and binds NewPhoneViewModel to the
 * activity_change_phone_num_new_phone layout.
 */
package com.galvevo.passport.ui.changephone;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galvevo.core.base.CoreActivity;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.R;

public class NewPhoneActivity extends CoreActivity<ChangePhoneNumNavigator> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("输入新手机号");
    }

    @Override
    public ChangePhoneNumNavigator createNavigator() {
        return new ChangePhoneNumNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new NewPhoneViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.activity_change_phone_num_new_phone)
                .createBindingConfig();
    }
}
