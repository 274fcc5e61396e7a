/*
 * Hosts the first step of a password change, where the user verifies the old password. It gives
 * PassportActivity a LoginNavigator, a ChangePswViewModel and the activity_change_psw layout. The
 * view model then runs the check and moves on to the new-password page.
 */
package com.galvevo.passport.ui.changepsw;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.R;
import com.galvevo.passport.ui.PassportActivity;

public class ChangePswActivity extends PassportActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("验证原密码");
    }

    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ChangePswViewModel(this);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.activity_change_psw)
                .createBindingConfig();
    }
}
