/*
 * The Application the manifest names: runs the set-up the modules expect, in their order (hosts
 * before anything loads Urls, then the Retrofit host, core and its TalkingData config, passport,
 * web library with the step counter its bridge reads, and last ApplicationInstaller).
 */
package com.cyroza.fund.android.application;

import android.app.Application;
import android.content.Intent;

import com.cyroza.fund.android.BuildConfig;
import com.cyroza.fund.android.utils.Constants;
import com.galvevo.core.CoreModular;
import com.galvevo.core.modular.TDManager;
import com.galvevo.core.net.BaseClient;
import com.galvevo.core.net.Hosts;
import com.galvevo.passport.Passport;
import com.galvevo.weblibrary.WebLibraryManager;
import com.galvevo.weblibrary.service.StepService;

public class FundApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hosts.init(this, BuildConfig.FUND_FLAVOR);
        BaseClient.initHost(Hosts.HOST, Hosts.H5_GOME, this);
        CoreModular.init(this, Constants.channel);
        TDManager.getInstance().config(this, "talkingdata.json");
        Passport.init(this);
        WebLibraryManager.init();
        startService(new Intent(this, StepService.class));
        ApplicationInstaller.initialize(this);
    }
}
