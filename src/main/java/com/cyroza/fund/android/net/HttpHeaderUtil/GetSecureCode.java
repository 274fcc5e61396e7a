/*
 * Builds a device and app identification string, encrypts it through EncodeForAPP.encode and
 * caches the result through SPUtils under Constants.secureCode. getSecureCode rebuilds that cached
 * value only when none is stored, or when a userId is stored and the have_new_userId_flag setting
 * is still true; it then clears the flag. getOriginalSecureCode gathers the pieces from the helper
 * getters and joins them as key=value pairs separated by "&". getPhoneResolution caches the screen
 * size both in memory and through SPUtils. getInstance keeps one shared instance, created with the
 * first context passed in.
 */
package com.cyroza.fund.android.net.HttpHeaderUtil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.cyroza.fund.android.utils.Constants;
import com.cyroza.fund.android.utils.SPUtils;
import com.galvevo.core.utils.PhoneInfoUtil;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 获取secureCode的数据
 */

public class GetSecureCode {
    private boolean have_userId_flag;
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static GetSecureCode mInstance;

    private Context mContext;

    private String sp_secureCode;
    private String sp_resolution;

    private String userId;

    private String resolution = "";
    private String secureCode = "";

     String fund_request_key = "AES_KEY_16_BYTES";
     String fund_request_iv = "AES_IV_PLACEHOLD";


    public GetSecureCode(Context context){
        this.mContext = context;
    }

    /**
     * Once the instance exists, the context argument of later calls is ignored.
     */
    public static GetSecureCode getInstance(Context context){
        if (mInstance == null){
            synchronized (GetSecureCode.class){
                if (mInstance == null)
                    mInstance = new GetSecureCode(context);
            }
        }
        return mInstance;
    }

    /**
     * 获取手机分辨率的方法
     */
    public String getPhoneResolution(){
        // An empty string means the resolution has not been loaded yet in this instance.
        if (!resolution.equals("")){
            return resolution;
        } else {
            sp_resolution = SPUtils.getString(mContext, Constants.resolution, "");

            //如果分辨率存在SharedPreferences里，从SP里取，不是默认的分辨率
            if (resolution.equals("") && !sp_resolution.equals("")){
                resolution = sp_resolution;
                return resolution;
                //如果是默认的分辨率或SharedPreferences里没有存，设置分辨率存进SharedPreferences
            } else if (resolution.equals("") && sp_resolution.equals("")) {
                //设置分辨率信息
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                // Formats width, an uppercase X, then height, for example 1080X1920, and persists
                // it so later instances skip the display query.
                resolution = dm.widthPixels + "X" + dm.heightPixels;
                SPUtils.putString(mContext, Constants.resolution, resolution);
                return resolution;
            }
        }
        return resolution;
    }

    public String getSecureCode(){
        //userId的最新通知标志
        boolean have_userId_flag = SPUtils.getBoolean(mContext, Constants.have_new_userId_flag, true);
        //从SharedPreferences中获取secureCode
        String code = SPUtils.getString(mContext, Constants.secureCode, "");
        //从SharedPreferences中获取名为userId的变量
        String userId = SPUtils.getString(mContext, Constants.userId, "");

        //如果加密过的secureCode等于""，获取加密过的secureCode存入SharedPreferences
        if (code.equals("")){
            // If encoding throws here, code stays "" and nothing is stored, so the next call tries
            // again.
            try {
                code = EncodeForAPP.encode(getOriginalSecureCode());
                SPUtils.putString(mContext, Constants.secureCode, code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!code.equals("") && !userId.equals("") && have_userId_flag){//userId得到了更改
            // The code is rebuilt so the new uid value is included; if encoding fails, the old
            // stored code is returned.
            try {
                code = EncodeForAPP.encode(getOriginalSecureCode());
                SPUtils.putString(mContext, Constants.secureCode, code);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 将userId的最新通知标志设置为false
            SPUtils.putBoolean(mContext, Constants.have_new_userId_flag, false);
        }
        return code;
    }

    /**
     * 获取未加密过的secureCode
     */
    public String getOriginalSecureCode() {
        // User Id
        String uid = "uid=" + SPUtils.getString(mContext, Constants.userId, "");
        // Channel
        String channel = "channel=" + getChannel();
        // App-Version
        String appVersion = "app-version=" + getAppVersionCode();
        // Phone-Type
        String phoneType = "phone-type=" + getPhoneModelType();
        // OS-Version
        String osVersion = "os-version=" + getPhoneSystemVersion();
        // Terminal-Id
        String deviceId = "terminal-id=" + getPhoneUUID();
        // MAC
        String mac = "mac=" + macAddress();
        // Tyrk-Version
        String tyrkVersion = "tyrk-version=" + getPhoneVersionCode();

        //-------------统一结构------------
        String source = "source="+"GMJJANDROID";
        String access_id= "access-id="+"FUND_0001";

        // Produces
        // source=…&uid=…&access-id=…&channel=…&app-version=…&phone-type=…&os-version=…&terminal-id=…&mac=…&tyrk-version=…
        // in this fixed order. Because terminal-id is a fresh random UUID on every call, two
        // builds differ, and only the cached copy in getSecureCode stays stable.
        String secureCode = source+"&"+uid+"&"+access_id+"&"+channel+"&"+appVersion+"&"+phoneType+"&"+osVersion+"&"+deviceId+"&"+mac+"&"+tyrkVersion;

         return secureCode;
    }

    /***
     * get App Channel
     *
     * @return
     */
    public String getChannel(){
        String channel = "";
        try
        {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // The channel comes from a manifest meta-data entry, with a built-in default when that
            // key is absent. It stays "" if the package lookup fails.
            channel = appInfo.metaData.getString("UMENG_CHANNEL", "gomefund");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return channel;
    }


    public String getPhoneVersionCode(){
        return PhoneInfoUtil.getCurrentVersion(mContext);
    }


    public String getAppVersionCode(){
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = null;
        try
        {
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // The integer versionCode is turned into its decimal text, for example 42 becomes "42".
        String version = pi.versionCode + "";
        return version;
    }

    /**
     * get Phone Model Type
     * @return
     */
    public String getPhoneModelType(){
        return android.os.Build.MODEL;
    }

    /**
     * get Phone System Version
     *
     * @return
     */
    public String getPhoneSystemVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 每次调用生成新的随机UUID
     */
    public String getPhoneUUID(){
        // Each call returns a new random UUID, so this value does not identify the device across
        // calls.
        String code = UUID.randomUUID().toString();
        return code;
    }

    /**
     * get Mac Address
     *
     * @return
     */
    public String macAddress()
    {
        String macSerial = "";
        try
        {
            // Every network interface is scanned, and each one with a hardware address is
            // formatted and logged.
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements())
            {
                NetworkInterface ni = nis.nextElement();
                byte[] macBytes = ni.getHardwareAddress();

                if (macBytes != null && macBytes.length != 0)
                {
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes)
                    {
                        // Each byte becomes two uppercase hex digits and a colon, with negative
                        // bytes shown unsigned. For example, bytes 0x0A and 0xFF give "0A:FF:",
                        // and the trailing colon is removed below to leave "0A:FF".
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0)
                    {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    String mac = res1.toString();

                    Log.d("mac", "interfaceName=" + ni.getName() + ", mac=" + mac);

                    // Only the interface named wlan0 sets the result, so the method returns ""
                    // when no such interface exists or enumeration throws.
                    if (ni.getName().equals("wlan0"))
                    {
                        Log.d("mac", " interfaceName =" + ni.getName() + ", mac=" + mac);
                        macSerial = mac;
                    }

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return macSerial;
    }
}
