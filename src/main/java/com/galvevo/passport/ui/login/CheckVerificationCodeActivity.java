/*
 * Hosts the SMS verification step of login. It reads the "phoneNum" and "gomePassword" extras from
 * its launching Intent and hands them to CheckVerificationCodeViewModel, which keeps them for the
 * SMS and login requests. The layout is fragment_check_verification_code, and navigation uses a
 * LoginNavigator.
 */
package com.galvevo.passport.ui.login;

import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.PassportActivity;

public class CheckVerificationCodeActivity extends PassportActivity {
    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        String phoneNum = getIntent().getStringExtra("phoneNum");
        String gomePassword = getIntent().getStringExtra("gomePassword");

        return new CheckVerificationCodeViewModel(this, phoneNum, gomePassword);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.fragment_check_verification_code)
                .createBindingConfig();
    }
}
