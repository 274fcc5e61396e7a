/*
 * Lazily builds one GomeFundApi proxy from the Retrofit instance that BaseClient's createRetrofit
 * sets up, caches it in a static field for later calls, and raises logging to full request and
 * response bodies.
 */
package com.cyroza.fund.android.net;

import com.galvevo.core.net.BaseClient;

import okhttp3.logging.HttpLoggingInterceptor;

public class GomeFundClient extends BaseClient {
    private static GomeFundApi mGomeApi;

    /**
     * 获取对象
     *
     * @return 基金接口对象
     */
    public static GomeFundApi getInstance() {
        if (mGomeApi != null) {
            return mGomeApi;
        }
        mGomeApi = new GomeFundClient().createRetrofit().create(GomeFundApi.class);
        return mGomeApi;
    }

    @Override
    protected HttpLoggingInterceptor.Level getLogLevel() {
        return HttpLoggingInterceptor.Level.BODY;
    }
}
