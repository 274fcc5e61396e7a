/*
 * Hosts a WebView that loads either a URL or an HTML string, shows a progress bar and an error
 * page, and reports titles to a WebViewActivity host. It also serves file uploads from the page.
 * loadUrl may be called before the view exists: it stores url, html and plugin name, and
 * onCreateView replays them once the WebView is built and configured. The client callback must be
 * set before onCreateView, since setUpWebView passes it to MyWebViewClient at that point. File
 * chooser requests keep their ValueCallback in a field until onActivityResult, forwarded by the
 * host activity, answers and clears it.
 */
package com.galvevo.weblibrary.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.galvevo.core.net.TokenProvider;
import com.galvevo.plugin.replugin.GFPlugin;
import com.galvevo.plugin.replugin.model.PluginInfo;
import com.galvevo.weblibrary.R;
import com.galvevo.weblibrary.common.MyWebViewClient;
import com.galvevo.weblibrary.interfaces.WebViewClientCallBack;
import com.galvevo.weblibrary.interfaces.WebViewEventCallBack;
import com.galvevo.weblibrary.util.Utils;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends Fragment implements View.OnClickListener {
    private WebView mWebview;
    private View mIncludeErrorPage;
    private ProgressBar mProgressBar;
    private String mUrl;
    private String mHtml;
    private String mPluginName;
    //是否把网页获取的title显示到Activity标题上
    private boolean mIsShowTitle = true;

    private WebViewClientCallBack mWebViewClientCallBack;
    private WebViewEventCallBack mWebViewEventCallBack;

    //设置上传文件
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Uri returned by Utils.takePhotos when a chooser opens; it becomes the upload result when the
     * activity result carries no data.
     */
    private Uri imageUri;

    /**
     * Pending callback from onShowFileChooser in array form; mUploadMessage holds the single-Uri
     * form from openFileChooser. onActivityResult answers whichever is set and then clears it.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.web_fragment_webview, container, false);
        // A non-empty "url" fragment argument overrides any url stored by an earlier loadUrl call;
        // html and plugin name still come from that call.
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            if (!TextUtils.isEmpty(url)) {
                mUrl = url;
            }
        }
        initView(contentView);
        setUpWebView();
        // Replays the load requested before the view existed; with neither a url nor html, nothing
        // is loaded.
        loadUrl(mUrl, mHtml, mPluginName);
        return contentView;
    }

    private void initView(ViewGroup rootView) {
        mWebview = (WebView) rootView.findViewById(R.id.webview);
        //页面加载失败，重新加提示view
        mIncludeErrorPage = rootView.findViewById(R.id.include_error_page);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // The error page's confirm button reloads the current WebView page.
        Button reloadButton = (Button) mIncludeErrorPage.findViewById(R.id.btn_sure);
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mWebview.reload();
                }
            });
        }
    }


    private void setUpWebView() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Pages are never served from the HTTP cache, and on Lollipop and later an https page may
        // not load http subresources.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebview.setWebChromeClient(new MyWebChromeClient());
        // The client callback is passed by value here, so calling setWebViewClientCallBack after
        // the view is created does not reach this client.
        MyWebViewClient webViewClient = new MyWebViewClient(mWebview, getActivity(), mWebViewClientCallBack);
        webViewClient.enableLogging();
        mWebview.setWebViewClient(webViewClient);
    }


    public void setWebViewClientCallBack(WebViewClientCallBack webViewClientCallBack) {
        mWebViewClientCallBack = webViewClientCallBack;
    }

    public void setWebViewEventCallBack(WebViewEventCallBack webViewEventCallBack) {
        mWebViewEventCallBack = webViewEventCallBack;
    }

    /**
     * Set to false when the host supplies a fixed title, so page titles never overwrite it.
     */
    public void setReceivedTiteToActivityTitle(boolean isShow) {
        mIsShowTitle = isShow;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl(mUrl, null, mPluginName);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks console messages as handled, so WebView does not log them
            // itself.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mWebViewEventCallBack != null) {
                // If the event callback handles progress, the bar is hidden and none of the
                // handling below runs, including the title update and the network check.
                boolean handled = mWebViewEventCallBack.onProgressChangedCallBack(view, newProgress);
                if (handled) {
                    mProgressBar.setVisibility(View.GONE);
                    return;
                }
            }
            // At 100 the page counts as loaded: the WebView is shown again, since the network
            // check may have hidden it, and the title is applied.
            if (newProgress == 100) {
                view.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                try {
                    String title = view.getTitle();
                    // Titles containing "http" or "html" are treated as a URL or file name, not a
                    // real title, and clear the host's title. For example, "index.html" gives an
                    // empty title, which hides the toolbar title view.
                    if (mIsShowTitle && title != null && !title.contains("http") && !title.contains("html")) {
                        if (getActivity() instanceof WebViewActivity) {
                            ((WebViewActivity) getActivity()).setTitle(title);
                        }
                    } else if (mIsShowTitle && getActivity() instanceof WebViewActivity) {
                        ((WebViewActivity) getActivity()).setTitle("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Timber.e("ANDROID_LAB", "TITLE=11===" + view.getTitle());
            } else {
                // Below 100 the bar shows the percentage, and each step rechecks connectivity.
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                //检查网络，无网时显示错误页
                checkNetWorkAndShowView(view, newProgress);
            }
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mWebViewEventCallBack != null) {
                boolean handled = mWebViewEventCallBack.ononReceivedTitleCallBack(view, title);
                if (handled) {
                    return;
                }
            }
            // Same title rule as at full progress, applied as soon as the page reports its title.
            if (mIsShowTitle && title != null && !title.contains("http") && !title.contains("html")) {
                if (getActivity() instanceof WebViewActivity) {
                    ((WebViewActivity) getActivity()).setTitle(title);
                }
            } else if (mIsShowTitle && getActivity() instanceof WebViewActivity) {
                ((WebViewActivity) getActivity()).setTitle("");
            }
        }

        //表单获取文件路径
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is kept until onActivityResult. Returning true tells WebView that the
            // chooser is handled here and the callback will be answered.
            mUploadCallbackAboveL = filePathCallback;
            imageUri =  Utils.takePhotos(getActivity());
            return true;
        }

        /**
         * Each openFileChooser overload receives the single-Uri callback, stores it, and starts
         * the same picker as onShowFileChooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            imageUri =  Utils.takePhotos(getActivity());
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            imageUri =  Utils.takePhotos(getActivity());
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            imageUri =  Utils.takePhotos(getActivity());
        }



    }

    /**
     * With no network, the WebView is hidden and the error page shown. With a network, the error
     * page is hidden only past 50% progress: 30 leaves it as it was, while 60 hides it.
     */
    public void checkNetWorkAndShowView(WebView view, int newProgress) {
        if (!Utils.isNetworkConnected(getContext())) {
            view.setVisibility(View.INVISIBLE);
            mIncludeErrorPage.setVisibility(View.VISIBLE);

        } else {
            if (newProgress > 50)
                mIncludeErrorPage.setVisibility(View.GONE);
        }
    }

    /**
     * 加载url或html字符串，插件assets中的html地址会被转换为插件的资源路径
     *
     * @param url        url
     * @param html       html
     * @param pluginName 插件名
     */
    public void loadUrl(String url, String html, String pluginName) {
        // Arguments are stored before the null check, so a call made before onCreateView can be
        // replayed from these fields.
        mUrl = url;
        mHtml = html;
        mPluginName = pluginName;
        if (mWebview == null) return;
        if (!TextUtils.isEmpty(mUrl)) {
            if (mUrl.startsWith("http")) {
                String accessToken = mUrl.startsWith("https://") ? "&accessToken=" + TokenProvider.getInstance().getToken() : "";
                if (mUrl.contains("?")) {
                    mUrl += "&source=app" + accessToken;
                } else {
                    mUrl += "?source=app" + accessToken;
                }
            } else if (mUrl.startsWith("file:///android_asset") && !TextUtils.isEmpty(mPluginName) && !"main".equals(mPluginName)) {
                mUrl = transformUrl(mUrl);
            }
            // These map entries are sent as extra HTTP request headers with the load.
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("http-equiv", "Content-Type");
            extraHeaders.put("content", "text/html");
            extraHeaders.put("charset", "utf-8");
            mWebview.loadUrl(mUrl, extraHeaders);
        } else if (!TextUtils.isEmpty(mHtml)) {
            //用loadDataWithBaseURL()加载html字符串
            mWebview.loadDataWithBaseURL(null, mHtml, "text/html", "utf-8", null);
        }
    }

    private String transformUrl(String url) {
        // Replaces the "android_asset/" segment with the directory from getPluginAssetPath.
        String transformedUrl = url.replace("android_asset/", getPluginAssetPath(getContext(), mPluginName));
        System.out.println("web : transformed url is " + transformedUrl);
        return transformedUrl;
    }

    private String getPluginAssetPath(Context context, String pluginName) {
        PluginInfo pinfo = GFPlugin.getPluginInfo(pluginName);
        String ver = null;
        try {
            // The version folder combines the host app's versionCode and the plugin's version:
            // versionCode 12 with plugin version 3 gives "12_3". If the host package lookup fails,
            // null is returned.
            ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "_" + pinfo.getVersion();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // The path is the cache directory's parent, then "/app_plugins_v3_asset/", the plugin
        // name, and the version folder.
        String dir = context.getCacheDir().getParentFile().getAbsolutePath() + "/app_plugins_v3_asset/" + pinfo.getName() + "/" + ver;
        return dir;
    }

    public WebView getWebview() {
        return mWebview;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebview.onPause();
    }

    @Override
    public void onDestroy() {
        if (mWebview != null) {
            // The WebView is destroyed and dropped; loadUrl returns early once it is null.
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // If neither callback is pending, there is nothing to answer.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // A cancelled result, or a result without an intent, counts as no data.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // A pending array callback takes priority and is answered by onActivityResultAboveL.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                Log.e("result",""+result);
                // With no data Uri, a successful result falls back to imageUri and a cancelled one
                // sends null. Either way the callback is cleared so the next chooser can store a
                // new one.
                if (result == null) {
                    mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK ? imageUri : null);
                    mUploadMessage = null;
                    Log.e("imageUri",""+imageUri);
                }else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }

            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        // results stays null unless the result is OK, so a cancelled pick sends a null array to
        // the callback.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // An OK result without an intent uses imageUri.
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selection arrives as ClipData, one Uri per item; three picked files
                // give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }

                }
                // When both are present, a data string replaces the ClipData list with a single
                // Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered exactly once per request and cleared in both branches.
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }
}
