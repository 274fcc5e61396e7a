/*
 * Second registration step: builds a RegisterSetPasswordViewModel from four string extras carried
 * by the launching intent, together with a LoginNavigator and the set-password layout.
 */
package com.galvevo.passport.ui.register;

import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.PassportActivity;

public class RegisterSetPasswordActivity extends PassportActivity {
    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        // Extras are read by key, so these keys must match whatever showRegisterSetPasswordPage
        // writes. A missing key gives null, which the view model stores and forwards to the
        // register request unchanged.
        return new RegisterSetPasswordViewModel(this, getIntent().getStringExtra("phoneNum")
                , getIntent().getStringExtra("captcha"),
                getIntent().getStringExtra("captchaToken")
                , getIntent().getStringExtra("invitePhoneNum"));
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.passport_activity_register_set_password).createBindingConfig();
    }
}
