/*
 * Reply of a portfolio buy.
 */
package com.cyroza.fund.android.bean;

public class CombineBuyResultBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
