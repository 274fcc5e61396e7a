/*
 * Reply of a login password reset.
 */
package com.cyroza.fund.android.bean;

/**
 * code and message live in the nested ResultsBean, so a caller must null-check getResults() before
 * reading either.
 */
public class ResetPasswordSuccess {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
