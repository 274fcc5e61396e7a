/*
 * Reply of S009: the next work date.
 */
package com.cyroza.fund.android.bean;

/**
 * Same nested shape as the current-work-date reply, with nextworkdate in place of workdate; code
 * and message are reached through getResults().
 */
public class ResultS009 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Held as a plain String; the class does no date parsing or format check.
         */
        private String nextworkdate;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getNextworkdate() {
            return nextworkdate;
        }
    }
}
