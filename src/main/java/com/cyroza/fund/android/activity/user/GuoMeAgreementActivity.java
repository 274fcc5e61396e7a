/*
 * Shows the online-trading agreement: initView sets the layout and status bar, initData puts a
 * fixed title and loads a bundled HTML file into the WebView, and the back bar finishes the
 * activity. The WebView and title come through @BindView, while layout_back is looked up by hand
 * in initView.
 */
package com.cyroza.fund.android.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class GuoMeAgreementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.webview_agreement)
    WebView webview_agreement;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private LinearLayout layout_back;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_agreement);
        //初始化View控件
        layout_back = (LinearLayout) findViewById(R.id.ll_back);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        tv_title.setTextColor(getResources().getColor(R.color.black_2));
        tv_title.setText("国美基金网上交易协议");
        // Loads a file from the app's own assets folder, so no network is needed.
        webview_agreement.loadUrl("file:///android_asset/contract.html");
    }

    @Override
    protected void initListener() {
        layout_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            // Finishing sets no result, so the caller only sees a normal return.
            finish();
        }
    }
}
