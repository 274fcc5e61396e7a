/*
 * Reply of T009: an order withdrawn (FundCancellationsActivity reads it from this package).
 */
package com.cyroza.fund.android.activity.me;

public class ResultCancelOrder {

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
