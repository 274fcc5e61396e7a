/*
 * Forgot-password screen that hosts the phone and SMS-code form. It pairs a LoginNavigator for
 * moving between login pages with a ForgetPasswordViewModel that holds the screen logic, and it
 * inflates the fragment_forget_password layout through a BindingConfig.
 */
package com.galvevo.passport.ui.resetpsw;

import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.PassportActivity;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends PassportActivity {
    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ForgetPasswordViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        // Only the layout resource is set on the builder. The generated binding type for this
        // layout must match the FragmentForgetPasswordBinding that the view model expects.
        return new BindingConfig
                .Builder()
                .setLayoutResource(R.layout.fragment_forget_password)
                .createBindingConfig();
    }

}
