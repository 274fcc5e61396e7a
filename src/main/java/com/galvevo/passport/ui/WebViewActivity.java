/*
 * Passport screen that hosts a WebViewViewModel in the web_view layout and takes both its
 * configuration and its title from the launching Intent.
 */
package com.galvevo.passport.ui;

import com.galvevo.core.R;
import com.galvevo.core.viewmodel.WebViewViewModel;
import com.galvevo.mvvm.BindingConfig;
import com.galvevo.mvvm.viewmodel.BaseViewModel;
import com.galvevo.passport.LoginNavigator;

public class WebViewActivity extends PassportActivity {
    @Override
    public LoginNavigator createNavigator() {
        return new LoginNavigator(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        // The Intent must carry a WebViewViewModel.Param under "param". If it does not,
        // getSerializableExtra returns null and that null goes to the view model.
        WebViewViewModel.Param param = (WebViewViewModel.Param) getIntent().getSerializableExtra("param");
        return new WebViewViewModel<>(this, param);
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
        // Setting the title in onResume reapplies the "title" extra every time the screen comes
        // back to the foreground.
        setTitle(getIntent().getStringExtra("title"));
    }
}
