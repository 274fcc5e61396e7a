/*
 * Holds base URLs for every backend and web page as static string fields, filled by init according
 * to a build mode string. Each mode method assigns the whole set, so the mode passed to the last
 * init call decides every value, and all fields stay null until init runs. Only the alpha mode
 * reads default preferences, letting four saved strings replace the built-in values.
 */
package com.galvevo.core.net;

import android.app.Application;

import com.galvevo.core.utils.PreferenceUtil;

public class Hosts {

    /**
     * All fields below are public and mutable, and other code reads them directly; none has a
     * value before init.
     */
    public static String HOST;
    public static String HOST_STATIC;

    public static String FINANCE_HOST;
    public static String FINANCE_H5_HOST;

    public static String H5_GOME;
    public static String H5_CONSUMER;
    public static String H5_MEIJIE;
    public static String H5_INSURANCE;
    public static String H5_FUND;
    public static String H5_MEIFUBAO;
    public static String H5_JIXIN;

    public static String FUND_HOST;
    public static String FUND_H5_HOST;
    public static String FUND_HS_HOST;

    public static String INVEST_HOST;

    public static String FINANCE_H5_HOST_;

    public static String PLUGIN_HOST;

    /**
     * A switch on a String calls hashCode, so a null mode throws NullPointerException. Any
     * unrecognised mode, for example "test", falls through to the default branch and gets the dev
     * values. Only the alpha branch uses the application.
     */
    public static void init(Application application, String mode) {
        switch (mode) {
            case "dev":
                initDev();
                break;
            case "alpha":
                initAlpha(application, mode);
                break;
            case "beta":
                initBeta();
                break;
            case "prod":
                initProd();
                break;
            default:
                initDev();
        }
    }

    /**
     * Assigns fixed literals only, with no preference lookup, so production values cannot be
     * changed at runtime.
     */
    private static void initProd() {
        HOST = "https://app.brand-one.example";
        HOST_STATIC = "https://static.brand-one.example";
        FINANCE_HOST = "https://app-api.brand-two.example";
        FINANCE_H5_HOST = "https://m.brand-two.example/dist";
        H5_GOME = "https://m.brand-one.example";
        H5_CONSUMER = "https://static.brand-three.example";
        H5_MEIJIE = "https://static.brand-three.example/meijie";
        H5_INSURANCE = "https://m-app.brand-four.example";
        H5_FUND = "https://m.brand-five.example";
        H5_MEIFUBAO = "http://mtest.brand-one.example/";
        H5_JIXIN = "http://mtest.brand-one.example/";
        FUND_HOST = "https://m.brand-five.example";
        FUND_H5_HOST = "https://m.brand-five.example";
        FUND_HS_HOST = "https://app.brand-five.example";
        INVEST_HOST = "https://ra.brand-five.example";
        FINANCE_H5_HOST_ = "https://m.brand-two.example";
        PLUGIN_HOST = "https://plugins.brand-one.example";
    }

    /**
     * Some fields here, such as the FUND ones, are assigned twice; after the method returns, each
     * holds the value from its later assignment.
     */
    private static void initBeta() {
        HOST = "https://app-gray.brand-one.example";
        HOST_STATIC = "https://static.brand-one.example";
        FINANCE_HOST = "https://app-gray-api.brand-two.example";
        FINANCE_H5_HOST = "https://m.brand-two.example/dist";
        H5_GOME = "https://mgray.brand-one.example";
        H5_CONSUMER = "https://static.brand-three.example";
        H5_MEIJIE = "https://static.brand-three.example/meijie";
        H5_INSURANCE = "https://app-gray.brand-four.example";
        H5_FUND = "https://m.brand-five.example";
        H5_MEIFUBAO = "http://mtest.brand-one.example/";
        H5_JIXIN = "http://mtest.brand-one.example/";
        FUND_HOST = "http://10.143.88.83:18280";
        FUND_H5_HOST = "http://10.143.115.19:8899/m-test";
        FUND_HS_HOST = "https://app.brand-five.example";
        FUND_HOST = "https://m-gray.brand-five.example";
        FUND_H5_HOST = "https://m-gray.brand-five.example";
        FUND_HS_HOST = "https://static-gray.brand-five.example";
        INVEST_HOST = "https://ra.brand-five.example";
        FINANCE_H5_HOST_ = "https://m.brand-two.example";
        PLUGIN_HOST = "http://10.152.16.9:3001";
    }

    /**
     * Fills the alpha defaults first because the preference lookups below pass the current field
     * values as fallbacks. As in beta, HOST and FINANCE_H5_HOST end with their second assignment.
     */
    private static void initAlpha(Application application, String mode) {
        HOST = "http://10.152.15.12:8001";
        H5_GOME = "http://mt1.brand-one.example";
        FINANCE_H5_HOST = "http://mt1.brand-one.example";

        FINANCE_H5_HOST = "http://mt2.brand-two.example/dist";
        HOST = "http://10.143.108.120:8001";
        FINANCE_HOST = "http://10.152.16.31:8001";

        HOST_STATIC = "https://static-test.brand-one.example";
        H5_CONSUMER = "https://static-sit.brand-three.example";
        H5_MEIJIE = "https://static-sit.brand-three.example/sit-jie-vue";
        H5_INSURANCE = "http://10.143.116.14";
        H5_FUND = "http://10.143.88.83:8899/m-test";

        H5_MEIFUBAO = "http://mtest.brand-one.example/";
        H5_JIXIN = "http://mtest.brand-one.example/";


        FUND_HOST = "http://10.143.88.83:18280";
        FUND_H5_HOST = "http://10.143.88.83:8899/m-test";
        FUND_HS_HOST = "https://app.brand-five.example";
        INVEST_HOST = "http://10.152.4.115:19001";

        FINANCE_H5_HOST_ = "http://mt1.brand-two.example";

        PLUGIN_HOST = "http://10.152.16.9:3001";

        // Overrides apply only when mode equals "alpha" exactly. Each missing key keeps the
        // built-in value. For example, if only "env_host" is saved, HOST takes the saved string
        // and the other three fields stay as set above.
        if (mode.equals("alpha")) {
            HOST = PreferenceUtil.getDefaultPreference(application).getString("env_host", HOST);
            H5_GOME = PreferenceUtil.getDefaultPreference(application).getString("env_host_h5", H5_GOME);
            FINANCE_HOST = PreferenceUtil.getDefaultPreference(application).getString("env_host_finance", FINANCE_HOST);
            FINANCE_H5_HOST = PreferenceUtil.getDefaultPreference(application).getString("env_host_finance_h5", FINANCE_H5_HOST);
        }
    }

    /**
     * Used both for "dev" and for any mode that init does not recognise.
     */
    private static void initDev() {
        HOST = "http://10.143.108.110:8001";
        HOST_STATIC = "https://static.brand-one.example";
        FINANCE_HOST = "http://10.153.30.12:8002";
        FINANCE_H5_HOST = "https://m.brand-two.example/dist";
        H5_GOME = "http://mtest.brand-one.example";
        H5_CONSUMER = "https://static-sit.brand-three.example";
        H5_MEIJIE = "https://static-sit.brand-three.example/sit-jie-vue";
        H5_INSURANCE = "http://10.129.223.242:3000";
        H5_FUND = "http://10.143.115.19:8899/m-test";
        H5_MEIFUBAO = "http://mtest.brand-one.example/";
        H5_JIXIN = "http://mtest.brand-one.example/";
        FUND_HOST = "http://10.143.88.83:18280";
        FUND_H5_HOST = "http://10.143.115.19:8899/m-test";
        FUND_HS_HOST = "https://app.brand-five.example";
        INVEST_HOST = "http://10.143.115.19:19001";
        FINANCE_H5_HOST_ = "https://m.brand-two.example";
        PLUGIN_HOST = "http://10.152.16.9:3001";
    }
}
