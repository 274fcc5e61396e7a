/*
 * Reply of a register.
 */
package com.cyroza.fund.android.bean;

/**
 * Status sits in ResultsBean, one level below the root; a null results makes
 * getResults().getMessage() throw NullPointerException.
 */
public class RegisterResultBean {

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
