/*
 * Recovery screen for store membership-card users, who reset by card number and phone instead of
 * an SMS code. It wires a LoginNavigator, a ForgetPasswordSaUserViewModel and the
 * activity_forget_password_sa_user layout into the PassportActivity base. The view model does all
 * the work once the base class has set up the binding.
 */
package com.galvevo.passport.ui.resetpsw;

import android.os.Bundle;

import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.PassportActivity;

public class ForgetPasswordSaUserActivity extends PassportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the base class setup, which builds the navigator, view model and
        // binding from the factory methods below.
        super.onCreate(savedInstanceState);
    }

    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ForgetPasswordSaUserViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        // This layout must produce ActivityForgetPasswordSaUserBinding, the binding type
        // ForgetPasswordSaUserViewModel is declared with.
        return new BindingConfig
                .Builder()
                .setLayoutResource(R.layout.activity_forget_password_sa_user)
                .createBindingConfig();
    }
}
