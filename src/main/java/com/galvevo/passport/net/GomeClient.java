/*
 * Lazily builds and caches a single GomeApi proxy from BaseClient's Retrofit setup, with full HTTP
 * body logging only when AppUtils.isDebug is true.
 */
package com.galvevo.passport.net;

import com.galvevo.core.net.BaseClient;
import com.galvevo.core.utils.AppUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 登录模块的Client
 */
public class GomeClient extends BaseClient {

    /**
     * Null until the first getInstance call, then reused for every later call.
     */
    private static GomeApi mGomeApi;

    public static GomeApi getInstance() {
        if (mGomeApi != null) return mGomeApi;

        mGomeApi = new GomeClient().createRetrofit().create(GomeApi.class);
        return mGomeApi;
    }

    @Override
    protected HttpLoggingInterceptor.Level getLogLevel() {
        if (AppUtils.isDebug)
            return HttpLoggingInterceptor.Level.BODY;
        else
            return HttpLoggingInterceptor.Level.NONE;
    }
}
