/*
 * Notice page. intentStart packs a title and an HTML string into the intent, and initData reads
 * them back and renders the HTML in a WebView under the base title bar.
 */
package com.cyroza.fund.android.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cyroza.fund.android.R;

//公告

public class NoticeWebViewActivity extends BaseActivity {

    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private WebView mWebView;

    @Override
    protected void initView() {
        addContentView(R.layout.fund_activity_notice_webview);
    }

    @Override
    protected void initData() {
        mWebView = findViewById(R.id.webview);

        String content = getIntent().getStringExtra(CONTENT);
        String title = getIntent().getStringExtra(TITLE);
        // A missing or empty title falls back to "公告".
        title = TextUtils.isEmpty(title) ? "公告" : title;
        mTitle.setText(title);
        // loadDataWithBaseURL treats content as the page body itself, not as a URL, using the given
        // MIME type and encoding.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    protected void initListener() {

    }

    /**
     * @param context
     * @param title   标题
     * @param content html格式的内容
     */
    public static void intentStart(Context context, String title, String content) {
        Intent intent = new Intent(context, NoticeWebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        context.startActivity(intent);
    }

}
