/*
 * Reply of S008: the current work date.
 */
package com.cyroza.fund.android.bean;

/**
 * The result code, message and work date all live inside results; getResults() is null until
 * something fills the field.
 */
public class ResultS008 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * The date is kept as text in whatever form the reply uses; nothing here parses it.
         */
        private String workdate;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getWorkdate() {
            return workdate;
        }
    }
}
