/*
 * Shows the investor-rights notice: initView sets the layout and status bar, initData puts a fixed
 * title and loads a bundled HTML file into the WebView, and the back bar finishes the activity.
 * layout_back is both a @BindView field and assigned by hand in initView, with the same view id.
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

public class GuoMeInterestsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.webview_interests)
    WebView webview_interests;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout layout_back;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_interests);
        //初始化View控件
        layout_back = (LinearLayout) findViewById(R.id.ll_back);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    protected void initData() {
        tv_title.setTextColor(getResources().getColor(R.color.black_2));
        tv_title.setText("国美基金投资者权益须知");
        // The page comes from the app's assets folder, not the network.
        webview_interests.loadUrl("file:///android_asset/interests.html");
    }

    @Override
    protected void initListener() {
        layout_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
