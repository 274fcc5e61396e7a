/*
 * WebViewClient with a JavaScript bridge. The page gets window.WebViewJavascriptBridge (injected
 * when a page finishes loading); its callHandler(name, data, callback) posts
 * {handlerName, data, callbackId} to the native interface "WVJBInterface". The message is run on
 * the main thread by the handler registered under that name, and the handler's answer goes back to
 * the page as {responseId, responseData} through WebViewJavascriptBridge._handleMessageFromJava.
 */
package com.galvevo.weblibrary.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";
    private static final String INTERFACE_NAME = "WVJBInterface";
    /**
     * The guard keeps one bridge per page even though the script is loaded after every page
     * finish; each call with a callback gets a fresh id (the first is cb_1), stored in cbs until
     * the matching response removes it, while calls without a callback send no callbackId and get
     * no answer.
     */
    private static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},uid=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){var id='cb_'+(++uid);cbs[id]=cb;m.callbackId=id;}"
            + INTERFACE_NAME + ".notice(JSON.stringify(m));},"
            + "_handleMessageFromJava:function(m){var cb=cbs[m.responseId];"
            + "if(cb){delete cbs[m.responseId];cb(m.responseData);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    /**
     * data is never null: an absent or JSON-null value arrives as an empty string.
     */
    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    protected WebView mWebView;
    /**
     * One handler per name; read in handleMessage on the WebView's thread.
     */
    public Map<String, WVJBHandler> mMessageHandlers = new HashMap<>();
    private boolean mLogging = false;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView) {
        mWebView = webView;
        mWebView.getSettings().setJavaScriptEnabled(true);
        // JavaScript interface methods run off the main thread, so notice only posts the message
        // to the WebView's thread before any handler runs.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void notice(final String message) {
                mWebView.post(() -> handleMessage(message));
            }
        }, INTERFACE_NAME);
    }

    public void enableLogging() {
        mLogging = true;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        // Null names or handlers are dropped silently; a repeated name replaces the earlier
        // handler.
        if (handlerName == null || handler == null) return;
        mMessageHandlers.put(handlerName, handler);
    }

    /**
     * Runs one message from the page on the handler registered under its handlerName.
     */
    public void handleMessage(String message) {
        log("receive", message);
        try {
            JSONObject json = new JSONObject(message);
            WVJBHandler handler = mMessageHandlers.get(json.optString("handlerName"));
            // An unknown name, including the empty string for a missing handlerName, is only
            // logged; the page's stored callback is never called.
            if (handler == null) {
                log("no handler", json.optString("handlerName"));
                return;
            }
            Object data = json.opt("data");
            // A missing callbackId gives null, which makes the response callback below do nothing.
            final String callbackId = json.optString("callbackId", null);
            WVJBResponseCallback callback = new WVJBResponseCallback() {
                @Override
                public void callback(Object responseData) {
                    if (TextUtils.isEmpty(callbackId)) return;
                    sendResponse(callbackId, responseData);
                }
            };
            handler.request(data == null || data == JSONObject.NULL ? "" : data, callback);
        } catch (JSONException e) {
            // Malformed JSON is logged and dropped without any reply to the page.
            Log.e(TAG, "bad message: " + message, e);
        }
    }

    private void sendResponse(String callbackId, Object responseData) {
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            // A null answer goes out as JSON null, so the page callback gets null.
            response.put("responseData", responseData == null ? JSONObject.NULL : responseData);
            log("send", response.toString());
            final String js = "javascript:WebViewJavascriptBridge._handleMessageFromJava(" + response + ");";
            // Posting lets a handler answer from any thread; the response object is written
            // straight into the javascript: URL.
            mWebView.post(() -> mWebView.loadUrl(js));
        } catch (JSONException e) {
            Log.e(TAG, "bad response", e);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Re-injected on each finished page, since a new page starts with a fresh window object.
        view.loadUrl(BRIDGE_JS);
    }

    private void log(String action, String text) {
        // Debug output appears only after enableLogging() has been called.
        if (mLogging) {
            Log.d(TAG, action + ": " + text);
        }
    }
}
