/*
 * Reply of an optional fund removal.
 */
package com.cyroza.fund.android.bean;

public class ManageOptionalOpenDeleteBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
