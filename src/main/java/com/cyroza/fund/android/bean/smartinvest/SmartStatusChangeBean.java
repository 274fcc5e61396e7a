/*
 * Reply of a smart-invest plan pause, resume or stop.
 */
package com.cyroza.fund.android.bean.smartinvest;

public class SmartStatusChangeBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
