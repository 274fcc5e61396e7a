/*
 * Hosts the second step of a password change, where a new password is set. It takes the
 * "oldPassword" string extra from its launching Intent and hands it to SetNewPasswordViewModel.
 * The layout is activity_set_new_password, and navigation goes through a LoginNavigator.
 */
package com.galvevo.passport.ui.changepsw;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.PassportActivity;

public class SetNewPasswordActivity extends PassportActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("设置新密码");
    }

    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        // getStringExtra returns null when the extra is missing, and that null reaches the view
        // model as is.
        String oldPassword = getIntent().getStringExtra("oldPassword");

        return new SetNewPasswordViewModel(this, oldPassword);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.activity_set_new_password)
                .createBindingConfig();
    }
}
