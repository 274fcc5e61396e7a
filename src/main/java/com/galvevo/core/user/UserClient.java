/*
 * Builds and caches the Retrofit implementation of UserApi on top of BaseClient, with HTTP logging
 * tied to the debug flag.
 */
package com.galvevo.core.user;

import com.galvevo.core.net.BaseClient;
import com.galvevo.core.utils.AppUtils;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class UserClient extends BaseClient {

    private static UserApi mUserApi;

    /**
     * Creates the client lazily on the first call. Later calls return the cached UserApi.
     */
    public static UserApi getInstance() {
        if (mUserApi != null) {
            return mUserApi;
        }

        UserClient client = new UserClient();

        Retrofit retrofit = client.createRetrofit();
        mUserApi = retrofit.create(UserApi.class);
        return mUserApi;
    }

    @Override
    protected HttpLoggingInterceptor.Level getLogLevel() {
        // Full request and response bodies are logged only when AppUtils.isDebug is set.
        if (AppUtils.isDebug) {
            return HttpLoggingInterceptor.Level.BODY;
        }
        return HttpLoggingInterceptor.Level.NONE;
    }
}
