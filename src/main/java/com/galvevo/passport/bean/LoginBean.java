/*
 * Holds five login fields (session id, access token, user, coupon flag and open id) behind plain
 * getters and setters. Unlike BankCardBean it is not Serializable, so it cannot go through
 * addSerializableParam.
 */
package com.galvevo.passport.bean;

import com.galvevo.core.bean.UserBean;

public class LoginBean {

    private String sessionId;
    private String accessToken;
    private UserBean user;
    /**
     * Kept as a string, so callers compare its text rather than read a boolean.
     */
    private String ifShowCoupon;
    private String openId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getIfShowCoupon() {
        return ifShowCoupon;
    }

    public void setIfShowCoupon(String ifShowCoupon) {
        this.ifShowCoupon = ifShowCoupon;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
