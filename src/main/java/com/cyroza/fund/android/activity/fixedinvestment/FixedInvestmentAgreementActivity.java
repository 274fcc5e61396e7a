/*
 * Displays a fixed-investment agreement page: it loads a bundled HTML file into a WebView and
 * closes when the back row is tapped, with a gray, light-mode status bar set in initView.
 */
package com.cyroza.fund.android.activity.fixedinvestment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class FixedInvestmentAgreementActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layout_back;
    private WebView webview_agreement;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fixinvestment_fund_agreement);
        layout_back = (LinearLayout) findViewById(R.id.ll_back);
        webview_agreement = (WebView) findViewById(R.id.webview_agreement);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        webview_agreement.loadUrl("file:///android_asset/Fundcast.html");
    }

    @Override
    protected void initListener() {
        layout_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back row registers this listener, so any other id falls through with no action.
        if(v.getId() ==R.id.ll_back){
            finish();
        }
    }
}
