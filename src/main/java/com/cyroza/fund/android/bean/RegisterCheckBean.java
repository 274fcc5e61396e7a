/*
 * Reply of a register check of a mobile number.
 */
package com.cyroza.fund.android.bean;

public class RegisterCheckBean {

    private String code;
    private String msg;
    private String userId;
    private String registerChannel;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getRegisterChannel() {
        return registerChannel;
    }
}
