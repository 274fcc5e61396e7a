/*
 * Tells whether the app is in the foreground: screens report when they become visible (onStart)
 * and when they stop being visible (onStop); the app is in the foreground while one is visible.
 */
package com.cyroza.fund.android.manager;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class AppForegroundStateManager {

    private static final AppForegroundStateManager instance = new AppForegroundStateManager();
    private final Set<Integer> visibleActivities = new HashSet<>();

    private AppForegroundStateManager() {
    }

    public static AppForegroundStateManager getInstance() {
        return instance;
    }

    public synchronized void onActivityVisible(Activity activity) {
        visibleActivities.add(System.identityHashCode(activity));
    }

    public synchronized void onActivityNotVisible(Activity activity) {
        visibleActivities.remove(System.identityHashCode(activity));
    }

    public synchronized Boolean isAppInForeground() {
        return !visibleActivities.isEmpty();
    }
}
