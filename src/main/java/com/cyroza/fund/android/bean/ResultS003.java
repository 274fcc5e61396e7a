/*
 * Reply of S003: a fixed-investment agreement's debits.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Code and message sit inside results beside the debit list. No setter or constructor assigns any
 * field, so every getter returns null until something outside the class fills it.
 */
public class ResultS003 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * The getter returns this same list object, not a copy, so a caller's changes show through
         * the bean; it is null, not empty, when nothing fills it.
         */
        private List<ReturnlistBean> returnlist;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        public static class ReturnlistBean {

            private String applydate;
            /**
             * The amount is a String, so a caller must parse it before doing arithmetic.
             */
            private String applysum;
            private String confirmstat;

            public String getApplydate() {
                return applydate;
            }

            public String getApplysum() {
                return applysum;
            }

            public String getConfirmstat() {
                return confirmstat;
            }
        }
    }
}
