/*
 * Reports whether the given context's class is the top activity of the most recently active
 * running task. It does this by comparing fully qualified class names.
 */
package com.cyroza.fund.android.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * @Description : 是否是当前activity
 */

public class ActivityManagerUtils {

    public static boolean isTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Entry 0 is the most recently active task. Only that task's top activity is compared.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(2);
        ComponentName currentActivity = runningTaskInfos.get(0).topActivity;
        if (currentActivity != null) {
            Class clazz = context.getClass();
            // The check matches only when the context is itself that activity. An application
            // context or a wrapper has a different class name and gives false.
            if (context != null && clazz.getName().equals(currentActivity.getClassName())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
