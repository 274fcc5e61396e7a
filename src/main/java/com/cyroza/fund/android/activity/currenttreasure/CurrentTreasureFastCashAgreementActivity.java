/*
 * Shows the one-tap withdrawal agreement from a bundled HTML asset in a WebView, and the back row
 * finishes the activity. This screen finds its views with findViewById in initView, so initData
 * and initListener rely on initView having run first. The activity is itself the click listener
 * and chooses its action by view id.
 */
package com.cyroza.fund.android.activity.currenttreasure;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

public class CurrentTreasureFastCashAgreementActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layout_back;
    private WebView webview_agreement;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_current_treasure_fast_cash_agreement);
        layout_back = (LinearLayout) findViewById(R.id.ll_back);
        webview_agreement = (WebView) findViewById(R.id.webview_agreement);
        //设置标题栏的颜色
        StatusBarUtil.setColor(CurrentTreasureFastCashAgreementActivity.this, CurrentTreasureFastCashAgreementActivity.this.getResources().getColor(R.color.gray), 0);
        //设置标题栏中插入图标和文字的颜色
        StatusBarUtil.StatusBarLightMode(CurrentTreasureFastCashAgreementActivity.this, true);
    }

    @Override
    protected void initData() {
        webview_agreement.loadUrl("file:///android_asset/currentTreasureFastCrashAgreement.html");
    }

    @Override
    protected void initListener() {
        layout_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back row is registered with this listener, so this is the only case that
            // needs handling.
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
