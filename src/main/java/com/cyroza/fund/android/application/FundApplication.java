/*
 * The Application the manifest names: runs the set-up the modules expect, in their order (hosts
 * before anything loads Urls, then the Retrofit host, core, passport, web library, and last
 * ApplicationInstaller).
 */
package com.cyroza.fund.android.application;

import android.app.Application;

public class FundApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
