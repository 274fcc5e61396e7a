/*
 * Hosts the login page. It clears stored login data as soon as it is created and gives
 * PassportActivity a LoginNavigator, a LoginViewModel and the passport_activity_login layout. It
 * also adds a register menu item that opens the registration page. When destroyed, it resets
 * Passport.sIsLoginPageShowing to false.
 */
package com.galvevo.passport.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.Passport;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.PassportActivity;

public class LoginActivity extends PassportActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate on every creation, including Android's recreation after a
        // configuration change, so saved login data is cleared whenever this page is built.
        Passport.cleanLoginInfo();
    }

    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        LoginViewModel viewModel = new LoginViewModel(this);
        viewModel.setOpenId(getIntent().getStringExtra("openId"));
        return viewModel;
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.passport_activity_login)
                .createBindingConfig();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated register menu visible.
        this.getMenuInflater().inflate(R.menu.register, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.register) {
            getNavigator().showRegisterPage();
        }

        // Every item, including register, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reset after super.onDestroy, so the flag reads false once this page is gone.
        Passport.sIsLoginPageShowing = false;
    }
}
