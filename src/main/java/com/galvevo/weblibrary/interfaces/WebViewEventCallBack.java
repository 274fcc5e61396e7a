/*
 * Lets the screen hosting a WebViewFragment take over the chrome events: returning true means the
 * host has handled the event and the fragment skips its own handling.
 */
package com.galvevo.weblibrary.interfaces;

import android.webkit.WebView;

public interface WebViewEventCallBack {

    boolean onProgressChangedCallBack(WebView view, int newProgress);

    boolean ononReceivedTitleCallBack(WebView webView, String title);
}
