/*
 * Holds a token exchange reply of code, msg and data carrying token, session fields and expiry.
 */
package com.cyroza.fund.android.bean;

/**
 * Description:token交换实体
 */

public class SessionExchangeBean {

    public String code;
    public String msg;
    public DataBean data;
    public class DataBean {
        public String token;
        public String sessionId;
        public String sessionTag;
        public String expireTime;

    }
}
