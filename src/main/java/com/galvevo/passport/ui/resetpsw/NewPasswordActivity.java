/*
 * Screen where the user enters a new password after verifying by SMS. It builds a LoginNavigator
 * and a NewPasswordViewModel and inflates fragment_new_password. It then hands the intent extras
 * to the view model so the reset request can carry the phone and tokens gathered on the previous
 * page.
 */
package com.galvevo.passport.ui.resetpsw;

import android.os.Bundle;

import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.PassportActivity;

/**
 * 密码重置页面
 */
public class NewPasswordActivity extends PassportActivity {
    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new NewPasswordViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig
                .Builder()
                .setLayoutResource(R.layout.fragment_new_password)
                .createBindingConfig();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are passed only after super.onCreate, and setArgument reads the extras under
        // the keys phoneNum, token and captcha. The reset request uses whatever those keys held
        // when the page was opened.
        super.onCreate(savedInstanceState);
        ((NewPasswordViewModel) getViewModel()).setArgument(getIntent().getExtras());
    }


}
