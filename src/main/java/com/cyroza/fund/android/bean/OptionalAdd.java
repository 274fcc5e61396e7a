/*
 * Reply of an optional fund add.
 */
package com.cyroza.fund.android.bean;

public class OptionalAdd {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
