/*
 * Device facts sent as request headers: model, OS version, network type, free storage, MAC, app
 * version and IMEI, plus the MD5 hex digest those identifiers are sent as. Every value is plain
 * ASCII and never null, as OkHttp header values must be.
 */
package com.galvevo.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

public class PhoneInfoUtil {

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * "WIFI", "MOBILE" or "NONE".
     */
    public static String getNetWorkStatus(Context context) {
        // A missing ConnectivityManager or active network is reported as "NONE", the same as a
        // disconnected one.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Every connected type other than Wi-Fi, Ethernet included, is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * Free bytes of the data partition.
     */
    public static long getRomSpace(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Bytes free to the app on the partition holding the data directory, not the partition's
        // total size.
        return stat.getAvailableBytes();
    }

    public static String MD5Encrypt(String text) {
        try {
            // A null text is hashed as the empty string; the 16-byte digest becomes 32 lowercase
            // hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte prints its unsigned value padded to two digits, so byte -1 gives
                // "ff" and byte 5 gives "05".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only the interface named wlan0 that has a hardware address counts, and the first
                // one found wins.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits plus a colon, and the last colon
                    // is removed below, so six bytes give a 17-character text.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
        }
        // No wlan0 address, or any exception such as a null interface enumeration, yields an empty
        // string.
        return "";
    }

    public static String getCurrentVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A SecurityException, thrown when the phone-state permission is missing, and a null
            // id both give an empty string; the lint suppression above only silences the build
            // check.
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }
}
