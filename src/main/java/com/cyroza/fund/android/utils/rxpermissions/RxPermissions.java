/*
 * Runtime permission requests as an rx Observable of Permission. Each permission is answered
 * from Android's own permission check; with apply authorization set, the missing ones are also
 * asked of the system.
 */
package com.cyroza.fund.android.utils.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Wraps one Activity, which answers every permission check and receives any system request that
 * check makes.
 */
public class RxPermissions {

    /**
     * Request code handed to requestPermissions, so the Activity's permission result callback
     * receives the user's answer with this code.
     */
    private static final int REQUEST_CODE = 42;
    private final Activity mActivity;
    private boolean mApplyAuthorization;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public void setApplyAuthorization(boolean applyAuthorization) {
        mApplyAuthorization = applyAuthorization;
    }

    /**
     * Both request methods run check when called, not when subscribed. The Permissions emitted
     * therefore show the state before any system dialog is answered.
     */
    public Observable<Permission> request(String... permissions) {
        return Observable.from(check(permissions));
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.from(check(permissions));
    }

    /**
     * Builds one Permission per name, in input order, with duplicates kept. Below Android M every
     * name counts as granted. Rationale is only asked of the Activity for denied names. An empty
     * array gives an empty list and makes no request.
     */
    private List<Permission> check(String[] permissions) {
        List<Permission> result = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || mActivity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && mActivity.shouldShowRequestPermissionRationale(name);
            result.add(new Permission(name, granted, rationale));
            if (!granted) {
                missing.add(name);
            }
        }
        // Only the denied names are requested, and only when apply authorization is on and the
        // device runs M or later.
        if (mApplyAuthorization && !missing.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
        return result;
    }
}
