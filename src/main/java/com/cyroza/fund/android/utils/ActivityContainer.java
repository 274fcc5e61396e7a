/*
 * Keeps the screens of a multi-step flow (buy, redeem, register, ...) so that the flow's last
 * step can close them all at once.
 */
package com.cyroza.fund.android.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityContainer {

    private static final ActivityContainer instance = new ActivityContainer();
    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityContainer() {
    }

    public static ActivityContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
