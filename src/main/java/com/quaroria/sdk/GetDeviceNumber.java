/*
 * Produces a device identifier and keeps a copy in two files, so that later calls can return it
 * without asking the system again. getDeviceId first reads the cached copy through
 * getForeverCacheInfo, falls back to TelephonyManager, and writes the result back through
 * setForeverCacheInfo. Both file helpers resolve their directory through getForeverFileDir, which
 * builds on getForeverCacheRootDir. That root is a "DogCenter" folder on external storage when it
 * is mounted, and otherwise one under the app cache dir. A shared-preferences flag records that
 * the telephony lookup was tried.
 */
package com.quaroria.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class GetDeviceNumber {
    public static String foreverDataFileDirName = "data";
    private static final String DEVICE_INFO_NAME = "di000";
    private static final String DEVICE_CHECK_NAME = "di" + 110;
    private static String PREFERENCES_DEVICE = "pref_device";
    private static String DEVICE_KEY_ASK_TEL = "ask_tel";

    /**
     * Returns null for a null context and when no id is known. The cached value is used only when
     * both files hold non-empty text.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        // The value is stored twice, under DEVICE_INFO_NAME and DEVICE_CHECK_NAME. The cache
        // counts as present only if both reads succeed.
        String deviceId = getForeverCacheInfo(foreverDataFileDirName, DEVICE_INFO_NAME, context);
        String checkId = getForeverCacheInfo(foreverDataFileDirName, DEVICE_CHECK_NAME, context);
        if ((deviceId != null) && (!deviceId.isEmpty()) && (checkId != null) && (!checkId.isEmpty())) {
            return deviceId;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_DEVICE, Context.MODE_PRIVATE);
        // On API 23+ the telephony lookup is only attempted once
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && sharedPreferences.getBoolean(DEVICE_KEY_ASK_TEL, false)) {
            return TextUtils.isEmpty(deviceId) ? null : deviceId;
        }
        // The flag is committed before the lookup, so a lookup that throws still counts as
        // attempted on later calls.
        sharedPreferences.edit().putBoolean(DEVICE_KEY_ASK_TEL, true).commit();
        try {
            deviceId = getDeviceIdByTelephonyManager(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both files get the same value, which lets the check at the top accept the cache on the
        // next call.
        setForeverCacheInfo(foreverDataFileDirName, DEVICE_INFO_NAME, deviceId, context);
        setForeverCacheInfo(foreverDataFileDirName, DEVICE_CHECK_NAME, deviceId, context);

        return deviceId;
    }

    private static String getDeviceIdByTelephonyManager(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Concatenates every line of the file with the line breaks dropped. It returns null when the
     * path is not an existing regular file or when reading throws.
     */
    public static String getForeverCacheInfo(String dirName, String fileName, Context context) {
        File file = new File(getForeverFileDir(dirName, context), fileName);
        if (file == null) {
            return null;
        }
        try {
            if ((file.isFile()) && (file.exists())) {
                InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuffer stringBuffer = new StringBuffer();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                inputStreamReader.close();
                bufferedReader.close();
                return stringBuffer.toString();
            }
            return null;

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Creates or overwrites the file with content. Any exception is swallowed, so callers get no
     * sign that the write failed.
     */
    public static void setForeverCacheInfo(String dirName, String fileName, String content, Context context) {
        File file = new File(getForeverFileDir(dirName, context), fileName);
        if (file == null) {
            return;
        }
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
            try {
                outputStreamWriter.write(content);
            } finally {
                outputStreamWriter.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the subdirectory under the cache root. A regular file already sitting at that name is
     * deleted first so that mkdir can make a directory there. The result of mkdir is not checked.
     */
    public static File getForeverFileDir(String dirName, Context context) {
        File file = getForeverCacheRootDir(context);
        if (file == null) {
            return null;
        }
        file = new File(file, dirName);
        if ((file.exists()) && (file.isFile())) {
            file.delete();
        }
        file.mkdir();
        return file;
    }

    /**
     * Uses external storage only when it is mounted. Any exception while preparing that folder
     * falls back to the app cache directory.
     */
    private static File getForeverCacheRootDir(Context context) {
        if (existSDCard()) {
            try {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DogCenter");
                if (file == null) {
                    return file;
                }
                if (file.exists()) {
                    // A plain file with the folder's name is replaced by a directory. Null is
                    // returned if that directory cannot be created.
                    if (file.isFile()) {
                        file.delete();

                        if (!file.mkdir()) {
                            return null;
                        }
                    }
                } else if (!file.mkdirs()) {
                    return null;
                }
                return file;

            } catch (Exception e) {
            }
            return getDataCacheDir(context);
        }

        return getDataCacheDir(context);
    }

    private static boolean existSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Applies the same file-or-directory handling as the external root, but under
     * context.getCacheDir(). Null is returned on failure or exception.
     */
    private static File getDataCacheDir(Context context) {
        try {
            File file = new File(context.getCacheDir().getAbsolutePath() + File.separator + "DogCenter");
            if (file == null) {
                return file;
            }
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                    if (!file.mkdir()) {
                        return null;
                    }
                }
            } else if (!file.mkdirs()) {
                return null;
            }

            return file;
        } catch (Exception e) {
        }
        return null;
    }
}
