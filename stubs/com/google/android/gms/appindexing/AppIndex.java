/*
 * Stand-in for Google App Indexing's AppIndex (not served): a plain stand-in with no index behind
 * it; start and end log the action when the client is connected.
 */
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final IndexApi AppIndexApi = new IndexApi();

    private AppIndex() {
    }

    public static final class IndexApi {

        public void start(GoogleApiClient client, Action action) {
            if (client.isConnected()) {
                Log.d("AppIndex", "start " + action.getType() + " " + action.getObject().getName());
            }
        }

        public void end(GoogleApiClient client, Action action) {
            if (client.isConnected()) {
                Log.d("AppIndex", "end " + action.getType() + " " + action.getObject().getName());
            }
        }
    }
}
