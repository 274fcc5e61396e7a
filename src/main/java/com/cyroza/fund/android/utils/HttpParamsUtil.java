/*
 * Builds the ordered list of common request parameters: fixed Constants values (merid, channel,
 * usertype, signmode, signmsg, version, format, custtrust), the function name, an optional session
 * key and a timestamp. addHttpParams puts these ahead of the caller's own parameters, while
 * getHttpParams returns the common set alone. The session key is read from ApplicationInstaller at
 * build time, so the same call yields an empty key before login and the user's key after it.
 * Access goes through one lazily created shared instance.
 */
package com.cyroza.fund.android.utils;

import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.net.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求参数
 */

public class HttpParamsUtil {
    private static HttpParamsUtil mInstance;
    
    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock keeps two racing threads from each creating one.
     */
    public static HttpParamsUtil getInstance() {
        if (mInstance == null) {
            synchronized (HttpParamsUtil.class) {
                if (mInstance == null) {
                    mInstance = new HttpParamsUtil();
                }
            }
        }
        
        return mInstance;
    }
    
    /*
     * 添加标准参数，必须有登陆后的sessionkey.
     * 已登录时要获取到sessionkey，未登录时，sessionkey为""
     *
     **/
    public List<OkHttpHelper.Param> addHttpParams(String function, List<OkHttpHelper.Param> mParams) {
        // Same as the three-argument form with the session key always included.
        return getParams(function, mParams, true);
    }
    
    /**
     * @param isNeedSessionkkey 是否需要登录状态
     */
    public List<OkHttpHelper.Param> addHttpParams(String function, List<OkHttpHelper.Param> mParams,
                                                  boolean isNeedSessionkkey) {
        return getParams(function, mParams, isNeedSessionkkey);
    }
    
    /**
     * Order is fixed: six leading entries, the sessionkey entry when requested, four trailing
     * entries, then the caller's params. With isNeedSessionkkey false and two caller params the
     * list has 6 + 4 + 2 = 12 entries; with true, 13. mParams must not be null, since addAll would
     * throw.
     */
    private List<OkHttpHelper.Param> getParams(String function, List<OkHttpHelper.Param> mParams,
                                               boolean isNeedSessionkkey) {
        List<OkHttpHelper.Param> list = new ArrayList<>();
        list.add(new OkHttpHelper.Param(Constants.meridKey, Constants.merid));
        list.add(new OkHttpHelper.Param(Constants.functionKey, function));
        list.add(new OkHttpHelper.Param(Constants.channelKey, Constants.channel));
        list.add(new OkHttpHelper.Param(Constants.usertypeKey, Constants.usertype));
        list.add(new OkHttpHelper.Param(Constants.signmodeKey, Constants.signmode));
        list.add(new OkHttpHelper.Param(Constants.signmsgKey, Constants.signmsg));
        
        if (isNeedSessionkkey) {
            String sessionkey = "";
            // Only the exact string "1" from getHangSengLogin counts as logged in; any other value
            // leaves sessionkey as "", and the entry is still sent.
            if (ApplicationInstaller.getHangSengLogin().equals(1 + "")) {
                sessionkey = ApplicationInstaller.getUser().getSessionkey();
            }
            
            list.add(new OkHttpHelper.Param(Constants.sessionkeyKey, sessionkey));
        }
        // The timestamp is taken when the list is built, so each call gets a new value.
        list.add(new OkHttpHelper.Param(Constants.timestampKey, APPVerificationUtils.getTimesTamp()));
        list.add(new OkHttpHelper.Param(Constants.versionKey, Constants.version));
        list.add(new OkHttpHelper.Param(Constants.formatKey, Constants.format));
        list.add(new OkHttpHelper.Param(Constants.custtrustKey, Constants.custtrust));
        // Caller params are appended last, so a caller key that repeats a common key appears twice
        // rather than replacing it.
        list.addAll(mParams);
        
        return list;
    }
    
    /*
     *  获取标准参数，里面有登陆后的sessionkey,未登陆时，sessionkey为""
     *
     * */
    public List<OkHttpHelper.Param> getHttpParams(String function, boolean isNeedSessionkkey) {
        // Same common list as getParams without any caller params; a new ArrayList is returned
        // each time, so callers can append to it.
        List<OkHttpHelper.Param> list = new ArrayList<>();
        list.add(new OkHttpHelper.Param(Constants.meridKey, Constants.merid));
        list.add(new OkHttpHelper.Param(Constants.functionKey, function));
        list.add(new OkHttpHelper.Param(Constants.channelKey, Constants.channel));
        list.add(new OkHttpHelper.Param(Constants.usertypeKey, Constants.usertype));
        list.add(new OkHttpHelper.Param(Constants.signmodeKey, Constants.signmode));
        list.add(new OkHttpHelper.Param(Constants.signmsgKey, Constants.signmsg));
        
        if (isNeedSessionkkey) {
            String sessionkey = "";
            if (ApplicationInstaller.getHangSengLogin().equals(1 + "")) {
                sessionkey = ApplicationInstaller.getUser().getSessionkey();
            }
            
            list.add(new OkHttpHelper.Param(Constants.sessionkeyKey, sessionkey));
        }
        list.add(new OkHttpHelper.Param(Constants.timestampKey, APPVerificationUtils.getTimesTamp()));
        list.add(new OkHttpHelper.Param(Constants.versionKey, Constants.version));
        list.add(new OkHttpHelper.Param(Constants.formatKey, Constants.format));
        list.add(new OkHttpHelper.Param(Constants.custtrustKey, Constants.custtrust));
        
        return list;
    }
}
