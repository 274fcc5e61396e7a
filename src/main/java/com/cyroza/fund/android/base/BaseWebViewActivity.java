/*
 * Hosts a WebView screen for subclasses. initView inflates either the subclass layout or a default
 * one, finds the web view, progress bar, error panel and retry text by id, configures the WebView,
 * and then hands over to initMyView. Subclasses call loadUrl with a UrlStroge, whose type chooses
 * between a remote address, an inline HTML string and an assets file. The web view and the error
 * panel are shown in turn: showError hides the page when the url is missing or the default client
 * reports a load error, and a tap on the panel brings the page back and calls onRetry so the
 * subclass can load again. A chrome client drives the progress bar, and the back key walks the
 * WebView history before leaving the screen.
 */
package com.cyroza.fund.android.base;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Function:加载web页面的基类 <br/>
 * 使用步骤：需填写url或者本地assets中文件名（url的值为null时显示加载失败布局，该布局为可重试布局，赋予重试点击器）（事件）
 * 建议使用默认布局（onCreatLayoutId()返回值为0会使用默认布局，如果需要自定义可以重写creatLayoutId()函数<br/>
 * 如果使用的是自定义布局，需要以下id:
 * 1.id为web_view的WebView
 * 2.id为progress_bar的ProgressBar
 * 3.id为ll_error错误显示的LinearLayout
 * 4.id为tv_retry的点击重试TextView
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    protected WebView mWebView;
    protected ProgressBar mProgressBar;
    /**
     * Holds whichever client createWebViewClient returned, so it stays reachable after initWebView
     * installs it.
     */
    protected WebViewClient mWebViewClient;
    protected LinearLayout ll_error;//错误点击重试
    protected TextView tv_retry;

    /**
     * These are the three type codes a UrlStroge carries, and loadUrl switches on them; any other
     * value matches no case and loads nothing.
     */
    public static final int URL_TYPE = 1;//用于加载url
    public static final int HTML_TYPE = 2;//用于加载html字符串
    public static final int FILE_TYPE = 3;//用于加载assets中的html文件


    @Override
    protected void initView() {
        // creatLayoutId falls back to the default layout when the subclass returns 0 or less, so
        // the id lookups below work with either layout.
        addContentView(creatLayoutId());
        mWebView = (WebView) findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        tv_retry = (TextView) findViewById(R.id.tv_retry);

        // Stops at startup if a custom layout lacks any of the four ids, because showError, retry
        // and the progress callback use these views without null checks.
        if (mWebView == null || mProgressBar == null || ll_error == null || tv_retry == null) {
            throw new RuntimeException("若使用的是自定义布局，需要以下id:（建议使用默认布局）1.id为web_view的WebView2.id为progress_bar的ProgressBar3.id为ll_error错误显示LinearLayout4.id为tv_retry的点击重试TextView");
        }
        // The listener sits on the whole error panel rather than only on tv_retry, so a tap
        // anywhere on the panel retries.
        ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        // The WebView is configured before initMyView, so a subclass that loads content there
        // already has JavaScript, DOM storage and both clients in place.
        initWebView();
        initMyView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);

        // 启用DOM存储
        settings.setDomStorageEnabled(true);

        // 设置默认字符集为UTF-8
        settings.setDefaultTextEncodingName("utf-8");

        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Uses the subclass client when onCreateWebViewClient returns one, otherwise
        // DefaultWebViewClient; with a custom client, tel: handling and the error panel on load
        // failure come only from that client.
        mWebViewClient = createWebViewClient();
        mWebView.setWebChromeClient(new DefaultWebChromeClient());
        mWebView.setWebViewClient(mWebViewClient);
    }


    /**
     * 子类的UI创建
     */
    protected abstract void initMyView();

    /**
     * 加载URL
     *
     * @param url
     */
    protected void loadUrl(UrlStroge url) {
        // A null holder and an empty url string both show the error panel instead of loading
        // anything; tapping the panel then leads to onRetry.
        if (url != null) {
            String stringUrl = url.getUrl();
            if (TextUtils.isEmpty(stringUrl)) {
                showError();
                return;
            }
            int type = url.getType();

            if (!TextUtils.isEmpty(stringUrl)) {
                switch (type) {
                    case URL_TYPE://加载URL
                        // For a remote address these three entries are sent as extra request
                        // headers along with the url.
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("http-equiv", "Content-Type");
                        extraHeaders.put("content", "text/html");
                        extraHeaders.put("charset", "utf-8");
                        mWebView.loadUrl(stringUrl, extraHeaders);
                        break;
                    case HTML_TYPE://加载HTML
                        // Here the url field holds the HTML markup itself, which is rendered as
                        // text/html in UTF-8.
                        mWebView.loadDataWithBaseURL(null, stringUrl, "text/html", "utf-8", null);/* 设置utf-8 防止乱码 */
                        break;
                    case FILE_TYPE://加载HTML文件
                        if (stringUrl.startsWith("file")) {
                            mWebView.loadUrl(stringUrl);
                        } else {
                            mWebView.loadUrl("file:///android_asset/" + stringUrl);
                        }
                        break;
                }
            }
        } else {
            showError();
        }
    }

    /**
     * Mutable holder that pairs the content string with one of URL_TYPE, HTML_TYPE or FILE_TYPE;
     * the no-argument constructor leaves type at 0, which matches no case in loadUrl.
     */
    public static class UrlStroge {
        private String url;
        private int type;//类型，见本类定义的字段

        public UrlStroge() {
        }

        public UrlStroge(String url, int type) {
            this.url = url;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * onCreatLayoutId may be called twice here, so it must return the same value each time; for
     * example, 0 or -1 selects fund_webview_base.
     */
    protected int creatLayoutId() {
        return onCreatLayoutId() > 0 ? onCreatLayoutId() : R.layout.fund_webview_base;
    }

    /**
     * 定制布局，返回值不大于0时使用默认布局
     *
     * @return
     */
    protected abstract int onCreatLayoutId();

    /**
     * onCreateWebViewClient is called a second time when it returns non-null, so an override must
     * give the same answer on both calls.
     */
    protected WebViewClient createWebViewClient() {
        return onCreateWebViewClient() != null ? onCreateWebViewClient() : new DefaultWebViewClient();
    }

    /**
     * 定制WebViewClient，返回null时使用默认的WebViewClient
     * 允许子类重写
     *
     * @return
     */
    protected WebViewClient onCreateWebViewClient() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first pops the WebView history; the activity handles it normally only when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showError() {
        mWebView.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
    }

    /**
     * The page is made visible before onRetry runs, so a subclass that reloads from onRetry draws
     * into a shown WebView; the base onRetry does nothing.
     */
    private void retry() {
        mWebView.setVisibility(View.VISIBLE);
        ll_error.setVisibility(View.GONE);
        onRetry();
    }


    /**
     * 重试
     */
    protected void onRetry() {
    }

    private class DefaultWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer with the number filled in instead of being loaded as a
            // page.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Every other link is loaded in this same WebView and true is returned, so navigation
            // stays inside the activity.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any reported load error replaces the page with the retry panel.
            showError();
        }
    }

    private class DefaultWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar hides once progress reaches 100 and reappears with the current value on any
            // lower report, so a new navigation brings it back.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }
    }
}
