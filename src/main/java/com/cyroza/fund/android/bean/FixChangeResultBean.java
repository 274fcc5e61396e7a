/*
 * Reply of a fixed-investment plan change.
 */
package com.cyroza.fund.android.bean;

public class FixChangeResultBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
