/*
 * Loads a login web page and watches its navigations for URLs containing "jixinlogin" or
 * "yinyingtonglogin". From such a URL it reads the "code" query parameter, calls loginUnite with a
 * channel type, and passes the response to the navigator. Other URLs get the default WebViewClient
 * handling.
 */
package com.galvevo.passport.ui.unit;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvevo.core.bean.Response;
import com.galvevo.core.databinding.WebViewBinding;
import com.galvevo.core.rx.ApiErrorOperators2;
import com.galvevo.core.utils.ToastUtil;
import com.galvevo.core.viewmodel.WebViewViewModel;
import com.galvevo.passport.LoginNavigator;
import com.galvevo.passport.bean.LoginBean;
import com.galvevo.passport.net.GomeClient;

import timber.log.Timber;

public class UnitLoginViewModel extends WebViewViewModel<LoginNavigator, WebViewBinding> {
    public UnitLoginViewModel(Context context, Param param) {
        super(context, param);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Drops cached pages and files, including those on disk, so the login page is loaded
        // fresh.
        mWebView.clearCache(true);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.d(url);
                if (url.contains("jixinlogin") || url.contains("yinyingtonglogin")) {
                    // Example: ".../jixinlogin?code=abc" gives code "abc" and type "2".
                    String code = Uri.parse(url).getQueryParameter("code");
                    // login channel type: "2" for jixin, "1" otherwise
                    String type = "1";
                    if (url.contains("jixinlogin")) {
                        type = "2";
                    }
                    // An absent or empty code skips the request, but the URL is still consumed
                    // below.
                    if (!TextUtils.isEmpty(code)) {
                        GomeClient.getInstance().loginUnite(type, code)
                                .compose(applySchedulers())
                                .lift(new ApiErrorOperators2<>(getContext()))
                                .subscribe(response -> result(response));
                    }
                    // Returning true keeps the WebView from loading the callback URL itself.
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            private void result(Response<LoginBean> response) {
                // "200" passes the login data on with an empty first argument. "4419" sends the
                // user to the login page with the returned openId. Any other code shows the server
                // message as a toast.
                if ("200".equals(response.getCode())) {
                    getNavigator().loginSuccess("", response.getData());
                } else if ("4419".equals(response.getCode())) {
                    getNavigator().showLoginPage(response.getData().getOpenId());
                } else {
                    ToastUtil.showToast(getContext(), response.getMsg());
                }
            }
        };
    }
}
