/*
 * Loads the page named by the url_key extra into the inherited web view and sets the title from
 * title_key.
 */
package com.cyroza.fund.android.activity.everydayprofit;

import android.content.Intent;

import com.cyroza.fund.android.base.BaseWebViewActivity;

public class EverydayProfitWebViewActivity extends BaseWebViewActivity {
    public static final String URL_KEY="url_key";
    public static final String TITLE_KEY="title_key";

    @Override
    protected int onCreatLayoutId() {
        return 0;
    }

    @Override
    protected void initMyView() {

    }


    @Override
    protected void initData() {
        super.initData();
        // Both extras are read after the base initData runs; a null intent leaves the page
        // unloaded and the title unchanged.
        Intent intent = getIntent();
        if (intent != null) {
            mWebView.loadUrl(intent.getStringExtra(URL_KEY));
            setTitle(intent.getStringExtra(TITLE_KEY));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
