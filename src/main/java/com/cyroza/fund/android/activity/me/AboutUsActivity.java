/*
 * "About us" from the settings: the app's name and version under the common title bar.
 */
package com.cyroza.fund.android.activity.me;

import android.widget.TextView;

import com.cyroza.fund.android.BuildConfig;
import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void initView() {
        addContentView(R.layout.fund_activity_about_us);
        setTitle(getString(R.string.about_us));
        ((TextView) findViewById(R.id.tv_version)).setText(BuildConfig.VERSION_NAME);
    }
}
