/*
 * Holds SDK-wide static settings: the app id and the protocol name that Url reads to choose its
 * endpoint.
 */
package com.quaroria.sdk;

public class AAnalyticsConfig {
    public static String HTTPS_PROTOCOL="HTTPS";
    public  static String HTTP_PROTOCOL="HTTP";
    /**
     * Defaults to HTTPS until the two-argument initAppId replaces it.
     */
    public  static String currentProtocol=HTTPS_PROTOCOL;
    public static String mAppId;

    public static void initAppId(String appId){
        mAppId=appId;

    }
    public static void initAppId(String appId,String Protocol){
        mAppId=appId;
        currentProtocol=Protocol;
    }

}
