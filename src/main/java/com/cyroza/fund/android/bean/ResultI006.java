/*
 * Reply of I006: a new fixed-investment agreement.
 */
package com.cyroza.fund.android.bean;

/**
 * ResultsBean holds the status and an xyh String, the same field name the entries in
 * ResultI005Bean use; read it via getResults(), which must be non-null.
 */
public class ResultI006 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        private String xyh;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getXyh() {
            return xyh;
        }
    }
}
