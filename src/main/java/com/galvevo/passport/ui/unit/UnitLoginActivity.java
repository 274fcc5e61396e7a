/*
 * Runs a login web page: the intent's "url" extra seeds a UnitLoginViewModel shown in the shared
 * web_view layout, and a LoginNavigator acts on the login outcome.
 */
package com.galvevo.passport.ui.unit;

import com.galvevo.core.R;
import com.galvevo.core.viewmodel.WebViewViewModel;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.ui.PassportActivity;

public class UnitLoginActivity extends PassportActivity {

    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        // A missing "url" extra gives null, which goes unchanged into the param.
        String url = getIntent().getStringExtra("url");
        WebViewViewModel.Param param = new WebViewViewModel.Param(url, null);
        return new UnitLoginViewModel(this, param);
    }

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig.Builder()
                .setLayoutResource(R.layout.web_view)
                .createBindingConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the title comes from the intent each time the screen returns.
        setTitle(getIntent().getStringExtra("title"));
    }
}
