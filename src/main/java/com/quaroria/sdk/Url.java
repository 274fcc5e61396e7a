/*
 * Chooses between the HTTP and HTTPS tracker endpoints by protocol name.
 */
package com.quaroria.sdk;

public class Url {
    static String HTTPS_URL="https://t.tracker.example/mtker.gif";
    static  String HTTP_URL="http://t.tracker.example/mtker.gif";
    /**
     * Reads the global AAnalyticsConfig.currentProtocol.
     */
    public static String getUrl(){
        if(AAnalyticsConfig.currentProtocol.equals(AAnalyticsConfig.HTTP_PROTOCOL)){
            return HTTP_URL;
        }else{
            return HTTPS_URL;
        }
    }
    /**
     * Any argument other than exactly "HTTP", including null, yields HTTPS.
     */
    public static String getUrl(String protocol){
        if(AAnalyticsConfig.HTTP_PROTOCOL.equals(protocol)){
            return HTTP_URL;
        }else{
            return HTTPS_URL;
        }
    }
}
