/*
 * Reply of a login binding.
 */
package com.cyroza.fund.android.bean;

/**
 * Returns three identifiers in DataBean, userId, customerId and userCenterId, all Strings that are
 * null if absent; code and msg report the outcome at the top level.
 */
public class LoginBindBean {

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

        /**
         * Reached only through getData(), which must be checked for null first.
         */
        private String userId;
        private String customerId;
        private String userCenterId;

        public String getUserId() {
            return userId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getUserCenterId() {
            return userCenterId;
        }
    }
}
