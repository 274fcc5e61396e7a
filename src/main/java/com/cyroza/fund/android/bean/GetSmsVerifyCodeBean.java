/*
 * Reply of an SMS code request.
 */
package com.cyroza.fund.android.bean;

/**
 * Carries the outcome in code and msg and, in DataBean, the mobile number with the requestToken
 * for it; data is null when absent.
 */
public class GetSmsVerifyCodeBean {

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
         * Read through getData(), so data must be non-null first.
         */
        private String requestToken;

        public String getMobile() {
            return mobile;
        }

        public String getRequestToken() {
            return requestToken;
        }
    }
}
