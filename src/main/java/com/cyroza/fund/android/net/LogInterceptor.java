/*
 * OkHttp interceptor that logs each request and its reply through LogUtils, at a chosen level
 * (NONE logs nothing, BASIC the request line and status, BODY the reply text as well).
 */
package com.cyroza.fund.android.net;

import com.cyroza.fund.android.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    public enum LogLevel {NONE, BASIC, BODY}

    private LogLevel logLevel = LogLevel.BASIC;

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (logLevel == LogLevel.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        LogUtils.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        LogUtils.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
        if (logLevel == LogLevel.BODY) {
            LogUtils.d(TAG, response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
