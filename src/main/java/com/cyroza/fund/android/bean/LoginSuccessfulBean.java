/*
 * Reply of a login.
 */
package com.cyroza.fund.android.bean;

/**
 * Flat reply: the status pair, userId and customerId sit together at the root with no data
 * wrapper, so no wrapper null check is needed.
 */
public class LoginSuccessfulBean {

    private String code;
    private String msg;
    private String userId;
    private String customerId;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomerId() {
        return customerId;
    }
}
