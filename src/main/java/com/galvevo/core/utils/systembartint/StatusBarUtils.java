/*
 * Dark status-bar icons on a light status bar (the Android 6+ light-status-bar flag).
 */
package com.galvevo.core.utils.systembartint;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {
    public static void setLightModeStatusBarForMiui(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
