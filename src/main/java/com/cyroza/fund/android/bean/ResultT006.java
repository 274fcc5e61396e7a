/*
 * Reply of T006: a cash fund withdrawal.
 */
package com.cyroza.fund.android.bean;

/**
 * Holds just code and message inside results; getResults() returns null when no results object has
 * filled it.
 */
public class ResultT006 {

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
