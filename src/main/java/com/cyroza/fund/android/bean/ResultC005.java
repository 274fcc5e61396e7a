/*
 * Reply of C005: the risk assessment result.
 */
package com.cyroza.fund.android.bean;

/**
 * ResultsBean carries the status and riskability, a String that is null when absent; reaching it
 * needs getResults() to be non-null.
 */
public class ResultC005 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Text, so callers compare it as a String, not as a number.
         */
        private String riskability;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getRiskability() {
            return riskability;
        }
    }
}
