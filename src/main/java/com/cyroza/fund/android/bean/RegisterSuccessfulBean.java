/*
 * Reply of a register.
 */
package com.cyroza.fund.android.bean;

/**
 * Holds only code and msg, with no payload to read.
 */
public class RegisterSuccessfulBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
