/*
 * A web page screen (web_view layouts): onCreate finds the WebView, turns JavaScript and DOM
 * storage on, installs createWebViewClient's client and a progress bar updater, and loads the
 * Param's url (or its html when there is no url).
 */
package com.galvevo.core.viewmodel;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galvevo.core.R;
import com.galvevo.mvvm.navigator.Navigator;
import com.galvevo.mvvm.viewmodel.NavigationViewModel;

import java.io.Serializable;

public class WebViewViewModel<N extends Navigator, B extends ViewDataBinding> extends NavigationViewModel<N, B> {
    /**
     * Null until onCreate runs; subclasses may use it once the page is set up.
     */
    protected WebView mWebView;
    private final Param mParam;

    public WebViewViewModel(Context context, Param param) {
        super(context);
        mParam = param;
    }

    /**
     * Hook for subclasses, called once in onCreate; the default client keeps link navigation
     * inside this WebView.
     */
    protected WebViewClient createWebViewClient() {
        return new WebViewClient();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        View root = getBinding().getRoot();
        mWebView = (WebView) root.findViewById(R.id.web_view);
        // progress_bar is optional; the updater below checks it for null.
        final ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // Shown while loading and hidden once progress reaches 100.
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
        // With no Param the WebView is configured but nothing is loaded.
        if (mParam == null) {
            return;
        }
        // A non-empty url wins over html; with both empty, nothing loads.
        if (!TextUtils.isEmpty(mParam.url)) {
            mWebView.loadUrl(mParam.url);
        } else if (!TextUtils.isEmpty(mParam.html)) {
            // The html is loaded with no base URL, so its relative links have no site to resolve
            // against.
            mWebView.loadDataWithBaseURL(null, mParam.html, "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back steps through the page history first; only with no history left does it fall to the
        // base behaviour, which returns false so the host handles Back.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Serializable so it can travel as an Intent extra, for example through
     * Router.addSerializableParam.
     */
    public static class Param implements Serializable {
        public final String url;
        public final String html;

        public Param(String url, String html) {
            this.url = url;
            this.html = html;
        }
    }
}
