/*
 * The Application the manifest names: runs the set-up the modules expect, in their order (hosts
 * before anything loads Urls, then the Retrofit host, core, passport, web library, and last
 * ApplicationInstaller).
 */
package com.cyroza.fund.android.application;

import android.app.Application;

import com.cyroza.fund.android.BuildConfig;
import com.cyroza.fund.android.utils.Constants;
import com.galvevo.core.CoreModular;
import com.galvevo.core.net.BaseClient;
import com.galvevo.core.net.Hosts;
import com.galvevo.passport.Passport;
import com.galvevo.weblibrary.WebLibraryManager;

public class FundApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hosts.init(this, BuildConfig.FUND_FLAVOR);
        BaseClient.initHost(Hosts.HOST, Hosts.H5_GOME, this);
        CoreModular.init(this, Constants.channel);
        Passport.init(this);
        WebLibraryManager.init();
        ApplicationInstaller.initialize(this);
    }
}
