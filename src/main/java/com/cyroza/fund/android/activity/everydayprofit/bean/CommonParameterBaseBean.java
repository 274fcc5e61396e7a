/*
 * Common head of the 麦田盈 (/m/v1) replies: a result code and its message.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

public class CommonParameterBaseBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
