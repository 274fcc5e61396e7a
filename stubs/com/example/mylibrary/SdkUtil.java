/*
 * Stand-in for the device-verification library's SdkUtil (not served): the phone's model and a
 * code unique to the device (its Android id).
 */
package com.example.mylibrary;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

public class SdkUtil {

    private SdkUtil() {
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneUniqueCode(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
