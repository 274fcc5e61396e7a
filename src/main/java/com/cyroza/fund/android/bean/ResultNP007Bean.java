/*
 * Reply of NP007: an SMS code check.
 */
package com.cyroza.fund.android.bean;

public class ResultNP007Bean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
