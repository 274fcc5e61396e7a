/*
 * Wraps two private SharedPreferences files, fund_config and not_clean_fund_config, behind static
 * typed get and put helpers. Each file is opened on first use and cached in a static field, so
 * later calls reuse that handle whatever Context they pass. Every write goes through commit, which
 * saves to storage before it returns. The clear and remove helpers touch only fund_config, so
 * strings stored with the not-clean helpers outlive clearSp.
 */
package com.cyroza.fund.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtils {
    private static final String CONFIG = "fund_config";
    private static final String NOT_CLEAN_CONFIG = "not_clean_fund_config";
    /**
     * Set by getSp on the first call and then kept for the life of the process; every typed helper
     * below except the not-clean pair reads and writes through it.
     */
    private static SharedPreferences sp = null;
    private static SharedPreferences sp_not_clean=null;

    private static SharedPreferences getSp(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        return sp;
    }
    /**
     * Separate cache for the second file; only the two not-clean string helpers use it, so that
     * file holds strings alone.
     */
    private static SharedPreferences getSpNotClean(Context context) {
        if (sp_not_clean== null) {
            sp_not_clean= context.getSharedPreferences(NOT_CLEAN_CONFIG, Context.MODE_PRIVATE);
        }
        return sp_not_clean;
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }
    public static void putNotCLeanString(Context context, String key, String value) {
        getSpNotClean(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }
    public static String getNotCleanString(Context context, String key, String defValue) {
        return getSpNotClean(context).getString(key, defValue);
    }

    /**
     * putBoolean takes a primitive, so value is unboxed here and must not be null.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value    ) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static Map<String, ?> getAll(Context context) {
        return getSp(context).getAll();
    }


    /**
     * Empties fund_config only and returns commit's result, which is false when the write to
     * storage fails; not_clean_fund_config is left as it was.
     */
    public static boolean clearSp(Context context) {
        return getSp(context).edit().clear().commit();    //调用commit才是真正的提交修改
    }

    public static void removeSomeOne(Context context, String key) {
        getSp(context).edit().remove(key).commit(); //调用commit才是真正的提交修改
    }
}
