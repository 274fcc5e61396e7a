/*
 * Stand-in for Tencent XG push's service (not served): with no push server it keeps no connection;
 * started, it does nothing and binds to nothing.
 */
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
