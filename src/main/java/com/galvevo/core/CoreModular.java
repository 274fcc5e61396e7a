/*
 * Holds the running Application and its distribution channel for the framework code (HTTP
 * headers, analytics labels, assets). init runs once from the Application's onCreate.
 */
package com.galvevo.core;

import android.app.Application;

public class CoreModular {
    private static Application sApplication;
    private static String sAppChannel = "";

    public static void init(Application application, String appChannel) {
        sApplication = application;
        sAppChannel = appChannel == null ? "" : appChannel;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getAppChannel() {
        return sAppChannel;
    }
}
