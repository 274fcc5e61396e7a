/*
 * Reply of NP011.
 */
package com.cyroza.fund.android.bean;

/**
 * Carries just the code and msg status pair, with nothing else to read.
 */
public class ResultNP011 {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
