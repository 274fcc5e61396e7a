/*
 * Hosts the check screen of the phone-change flow. It sets the title, gives the screen a
 * ChangePhoneNumNavigator bound to this activity, and creates a VerifyViewModel as its view model.
 * The layout activity_change_phone_num_check is inflated through a BindingConfig built in
 * createBindingConfig.
 */
package com.galvevo.passport.ui.changephone;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galvevo.core.base.CoreActivity;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.R;

public class VerifyActivity extends CoreActivity<ChangePhoneNumNavigator>{

   @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("身份验证");
    }

    @Override
    public ChangePhoneNumNavigator createNavigator() {
        return new ChangePhoneNumNavigator(this);
    }


    @Override
    public BaseViewModel createViewModel() {
        return new VerifyViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.activity_change_phone_num_check)
                .createBindingConfig();
    }
}
