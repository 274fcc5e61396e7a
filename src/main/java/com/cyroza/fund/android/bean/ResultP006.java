/*
 * Reply of P006: the user's risk level against a fund's.
 */
package com.cyroza.fund.android.bean;

/**
 * Code and message sit one level down under results, so a caller reaches them through getResults()
 * and must handle null when the reply has no results object.
 */
public class ResultP006 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Kept as text exactly as read; the class neither parses nor checks it.
         */
        private String riskbilityStr;
        private String riskmsg;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getRiskbilityStr() {
            return riskbilityStr;
        }

        public String getRiskmsg() {
            return riskmsg;
        }
    }
}
