/*
 * Stand-in for the device-verification library's PhoneService (not served): a device service
 * that can't be had. requestService answers the activity at once, through onActivityResult with
 * the given request code as its result code and "result" "0": not verified.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PhoneService {

    private final Activity mActivity;
    private final int mRequestCode;
    private final ServiceInfoBean mInfo;

    public PhoneService(Activity activity, int requestCode, ServiceInfoBean info) {
        mActivity = activity;
        mRequestCode = requestCode;
        mInfo = info;
    }

    public void requestService() {
        final Intent data = new Intent().putExtra("result", "0");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(data);
            }
        });
    }

    private void deliver(Intent data) {
        try {
            java.lang.reflect.Method method = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(mActivity, mRequestCode, mRequestCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
