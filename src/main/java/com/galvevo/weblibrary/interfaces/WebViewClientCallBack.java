/*
 * Lets the screen hosting a MyWebViewClient take part in page loading and in the JavaScript
 * bridge: each *CallBack returning true means the host has handled the event itself.
 */
package com.galvevo.weblibrary.interfaces;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.galvevo.weblibrary.common.MyWebViewClient;
import com.galvevo.weblibrary.common.WVJBWebViewClient;

public interface WebViewClientCallBack {

    boolean shouldOverrideUrlLoadingCallBack(WebView webView, String url);

    void onPageStartedCallBack(WebView view, String url, Bitmap favicon);

    void onPageFinishedCallBack(WebView view, String url);

    boolean onReceivedSslErrorCallBack(WebView view, SslErrorHandler handler, SslError error);

    /**
     * A bridge handler that needs the host (e.g. "other", "gome_verifydevice") hands it the request.
     */
    boolean registerHandlerRequestCallBack(String handlerName, Object requestData, WVJBWebViewClient.WVJBResponseCallback responseCallback);

    /**
     * Called once the default handlers are registered, so the host can register its own.
     */
    void initRegisterHandler(MyWebViewClient myWebViewClient);
}
