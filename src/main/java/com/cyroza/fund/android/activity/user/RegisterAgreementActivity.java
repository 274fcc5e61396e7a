/*
 * Shows the registration notice screen. initView inflates the layout, finds the web view and back
 * row, and tints the status bar gray with dark icons. initData loads a static HTML page bundled in
 * the app's assets into the web view, and tapping the back row closes the activity.
 */
package com.cyroza.fund.android.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

/**
 * 用户注册须知
 */

public class RegisterAgreementActivity extends BaseActivity {
    private WebView mWebView;//网页
    private LinearLayout mBack;//返回

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_register_agreement);
        mWebView = ((WebView) findViewById(R.id.register_web_view));
        mBack = ((LinearLayout) findViewById(R.id.ll_back));

        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        mWebView.loadUrl("file:///android_asset/registerAgreement.html");
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
