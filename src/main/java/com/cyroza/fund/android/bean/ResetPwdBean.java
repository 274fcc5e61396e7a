/*
 * Reply of a password reset step.
 */
package com.cyroza.fund.android.bean;

/**
 * DataBean returns the mobile and userId, both Strings and null when absent; the status pair stays
 * at the root so it can be read even when data is null.
 */
public class ResetPwdBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mobile;
        private String userId;

        public String getMobile() {
            return mobile;
        }

        public String getUserId() {
            return userId;
        }
    }
}
