/*
 * Reply of NP009: a customer open.
 */
package com.cyroza.fund.android.bean;

/**
 * Flat reply whose only payload is customerId, a String that is null when not supplied.
 */
public class ResultNP009 {

    private String code;
    private String msg;
    private String customerId;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCustomerId() {
        return customerId;
    }
}
