/*
 * The new-version notes page: a WebView showing the page named by the "url" extra, and a back
 * text that closes it (views bound through NewVersionActivity_ViewBinding).
 */
package com.cyroza.fund.android.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyroza.fund.android.R;

public class NewVersionActivity extends Activity {
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_activity_new_version);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    void back(View view) {
        finish();
    }
}
