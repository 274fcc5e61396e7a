/*
 * Registration entry screen: supplies the shared PassportActivity setup with a LoginNavigator, a
 * RegisterViewModel and the register layout for data binding.
 */
package com.galvevo.passport.ui.register;

import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.PassportActivity;

public class RegisterActivity extends PassportActivity{
    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        // The view model gets this activity as its Context and, unlike the set-password step,
        // reads no intent extras.
        return new RegisterViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.passport_activity_register).createBindingConfig();
    }
}
