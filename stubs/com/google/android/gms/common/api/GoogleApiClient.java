/*
 * Stand-in for Google Play services' GoogleApiClient (not served): a plain stand-in with no
 * service behind it; it keeps its APIs and whether it is connected.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    private final List<Api> mApis;
    private boolean mConnected;

    private GoogleApiClient(List<Api> apis) {
        mApis = apis;
    }

    public void connect() {
        mConnected = true;
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public boolean hasApi(Api api) {
        return mApis.contains(api);
    }

    public static final class Builder {
        private final List<Api> mApis = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            mApis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new ArrayList<>(mApis));
        }
    }
}
