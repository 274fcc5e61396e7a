/*
 * Shows one news or notice page: the "url" extra loads in the WebView and the "title" extra is
 * kept for sharing. Back closes the page; share opens the "/share/show" route with the page's
 * title and address.
 */
package com.cyroza.fund.android.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.router.Router;

public class FundNewsDetailActivity extends BaseActivity {

    @BindView(R.id.wv_fund_new_publish)
    WebView mWebView;

    private String mUrl;
    private String mTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_fund_news_detail);
    }

    @Override
    protected void initData() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        if (mTitle != null) {
            ((TextView) findViewById(R.id.tv_news_title)).setText(mTitle);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    public void back(View view) {
        finish();
    }

    public void share(View view) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(mTitle);
        shareBean.setContent(mTitle);
        shareBean.setUrl(mUrl);
        Router.getInstance(this).url("/share/show").addSerializableParam("shareBean", shareBean).open();
    }
}
