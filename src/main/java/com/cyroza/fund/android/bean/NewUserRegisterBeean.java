/*
 * Reply of a user register.
 */
package com.cyroza.fund.android.bean;

/**
 * Status pair at top, with DataBean holding userId, customerId, userCenterId, mobile and
 * registerChannel as Strings; each is null when not supplied, and reaching any needs a non-null
 * getData().
 */
public class NewUserRegisterBeean {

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

        private String userId;
        private String customerId;
        private String userCenterId;
        private String mobile;
        /**
         * Like every field here it has a getter but no setter.
         */
        private String registerChannel;

        public String getUserId() {
            return userId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getUserCenterId() {
            return userCenterId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRegisterChannel() {
            return registerChannel;
        }
    }
}
