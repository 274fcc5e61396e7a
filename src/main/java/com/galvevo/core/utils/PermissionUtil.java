/*
 * Runs the listener's granted branch when every permission is held; otherwise asks for them (from
 * an Activity) and reports denied with the explanation shown as a toast.
 */
package com.galvevo.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.galvevo.core.interfaces.IPermissionListener;

public class PermissionUtil {
    public static void requestPermission(Context context, IPermissionListener listener, String info,
                                         String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, permissions, 0);
                }
                ToastUtil.showToast(context, info);
                listener.permissionDenied();
                return;
            }
        }
        listener.permissionGranted();
    }
}
