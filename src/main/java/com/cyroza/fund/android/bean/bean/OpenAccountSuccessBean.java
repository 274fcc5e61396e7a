/*
 * Reply of an account open.
 */
package com.cyroza.fund.android.bean.bean;

/**
 * Only code and msg, both at the top level; there is no data object to read.
 */
public class OpenAccountSuccessBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
