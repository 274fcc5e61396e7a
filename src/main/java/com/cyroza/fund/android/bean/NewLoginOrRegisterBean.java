/*
 * Reply of the login-or-register check of a mobile number.
 */
package com.cyroza.fund.android.bean;

/**
 * DataBean echoes the mobile number and adds userCenterCode and userCenterChannelCode, all
 * Strings; code and msg stay at the root, so the outcome is readable even when data is null.
 */
public class NewLoginOrRegisterBean {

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
        /**
         * Two separate codes; this class does not relate them.
         */
        private String userCenterCode;
        private String userCenterChannelCode;

        public String getMobile() {
            return mobile;
        }

        public String getUserCenterCode() {
            return userCenterCode;
        }

        public String getUserCenterChannelCode() {
            return userCenterChannelCode;
        }
    }
}
