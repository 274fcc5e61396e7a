/*
 * The web screens' WebViewClient: registers the default bridge handlers (DefaultInitRegisterHandler)
 * and the host's own, and hands page events to the host's WebViewClientCallBack first.
 */
package com.galvevo.weblibrary.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.galvevo.weblibrary.interfaces.WebViewClientCallBack;

/**
 * Each override asks the host callback first when one is given; a null callBack leaves the bridge
 * client's behaviour unchanged.
 */
public class MyWebViewClient extends WVJBWebViewClient {

    private final WebViewClientCallBack mCallBack;

    public MyWebViewClient(WebView webView, Activity activity, WebViewClientCallBack callBack) {
        super(webView);
        mCallBack = callBack;
        // Defaults are registered before the host's handlers, so a host handler under a name
        // already in use replaces it, since registerHandler overwrites map entries.
        DefaultInitRegisterHandler.init(activity, this, webView, callBack);
        if (callBack != null) {
            callBack.initRegisterHandler(this);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true answer from the host consumes the URL; otherwise the superclass decides.
        if (mCallBack != null && mCallBack.shouldOverrideUrlLoadingCallBack(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mCallBack != null) {
            mCallBack.onPageStartedCallBack(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass injects the bridge script before the host is told the page finished.
        super.onPageFinished(view, url);
        if (mCallBack != null) {
            mCallBack.onPageFinishedCallBack(view, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // A host that returns true must itself proceed or cancel the handler; otherwise the
        // default WebViewClient handling, which cancels the load, applies.
        if (mCallBack != null && mCallBack.onReceivedSslErrorCallBack(view, handler, error)) {
            return;
        }
        super.onReceivedSslError(view, handler, error);
    }
}
