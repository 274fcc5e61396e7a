/*
 * Stand-in for RxPermissions (not served): answers a permission request with what Android's
 * permission check answers for the app: true when every permission asked for is granted.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(mActivity, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return Observable.just(granted);
    }
}
