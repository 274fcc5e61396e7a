/*
 * Shows one message page from the message list: the "url" extra loads in the WebView under the
 * "title" extra. Back closes the page; share opens the "/share/show" route with the message's
 * title and address.
 */
package com.cyroza.fund.android.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.galvevo.core.bean.ShareBean;
import com.galvevo.core.router.Router;

public class MessageDetailActivity extends BaseActivity {

    private String mUrl;
    private String mTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_message_detail);
    }

    @Override
    protected void initData() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        if (mTitle != null) {
            ((TextView) findViewById(R.id.tv_msg_title)).setText(mTitle);
        }
        WebView webView = (WebView) findViewById(R.id.wv_message_detail);
        webView.setWebViewClient(new WebViewClient());
        if (mUrl != null) {
            webView.loadUrl(mUrl);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_back_msg) {
            finish();
        } else if (view.getId() == R.id.tv_share_msg) {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(mTitle);
            shareBean.setContent(mTitle);
            shareBean.setUrl(mUrl);
            Router.getInstance(this).url("/share/show").addSerializableParam("shareBean", shareBean).open();
        }
    }
}
