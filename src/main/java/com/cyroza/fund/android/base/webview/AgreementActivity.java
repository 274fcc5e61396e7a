/*
 * Shows a titled web page: intentStart packs a title and URL into the launch Intent, and
 * initMyView reads them back under the same keys to set the title and load the page.
 */
package com.cyroza.fund.android.base.webview;

import android.content.Context;
import android.content.Intent;

import com.cyroza.fund.android.base.BaseWebViewActivity;

public class AgreementActivity extends BaseWebViewActivity {
    private static String  url_key="url";
    private static String  title_key="title";
    private String  url ;
    private String  title ;
    /*需实现的重写方法*/
    @Override
    protected int onCreatLayoutId() {
        return 0;
    }

    @Override
    protected void initMyView() {
        url=getIntent().getStringExtra(url_key);
        title=getIntent().getStringExtra(title_key);
        setTitle(title);
        loadUrl(new UrlStroge(url,FILE_TYPE));
    }

    /**
     * Both extras go under the shared static keys, so a launch that skips this method hands a null
     * title and URL to initMyView.
     */
    public static void intentStart(Context context,String title,String url){
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra(url_key,url);
        intent.putExtra(title_key,title);
        context.startActivity(intent);
    }

}
