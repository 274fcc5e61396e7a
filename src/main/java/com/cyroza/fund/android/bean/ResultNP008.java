/*
 * Reply of NP008: the user's identity.
 */
package com.cyroza.fund.android.bean;

/**
 * Flat reply carrying userId, name and idNo beside the status pair, all Strings that read null
 * when not supplied; no setter exists, so callers only read them.
 */
public class ResultNP008 {

    private String code;
    private String msg;
    private String userId;
    private String name;
    private String idNo;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }
}
