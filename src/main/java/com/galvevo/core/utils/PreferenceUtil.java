/*
 * The framework's preference files: the private "secure" file for the login token, session and
 * user, and the app's default preferences. Both read the Application kept by CoreModular.
 */
package com.galvevo.core.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvevo.core.CoreModular;

public class PreferenceUtil {
    private static final String SECURE_PREFERENCE = "secure_preference";

    public static SharedPreferences getSecurePreference() {
        return CoreModular.getApplication().getSharedPreferences(SECURE_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefaultPreference(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
