/*
 * Turns a failed network call's throwable into user feedback. HTTP errors are logged, and a 401
 * also opens the login route. Timeouts and connection failures show fixed toasts. Anything else
 * shows its own message in debug builds or a generic toast in release.
 */
package com.galvevo.core.net;

import android.content.Context;

import com.galvevo.core.router.Router;
import com.galvevo.core.utils.AppUtils;
import com.galvevo.core.utils.ToastUtil;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

public class NetExceptionProcessor {
    public static void processNetException(Context context, Throwable e) {
        if (e instanceof HttpException) {
            HttpException ex = (HttpException) e;
            if (ex.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Router.getInstance(context).url("/passport/login").open();
            }
            Timber.e(ex.code() + " " + ex.message());
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.showToast(context, "连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SSLHandshakeException) {
            Timber.e(e);
            ToastUtil.showToast(context, "暂无网络，请检查网络设置");
        } else {
            if (AppUtils.isDebug) {
                ToastUtil.showToast(context, e.getMessage());
            } else {
                ToastUtil.showToast(context, "系统异常，请稍后再试");
            }
        }
    }
}
