/*
 * Reply of S049: the cash fund's carried-over income by day.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Code, message and the per-day income list are nested under results; nothing in the class sets a
 * field, so each getter yields null until the reply fills it.
 */
public class ResultS049 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Returned as the same list instance the bean holds; each entry pairs a profitdate with
         * that day's income.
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

            private String profitdate;
            /**
             * Income stays text, so summing several days means parsing each entry first.
             */
            private String income;

            public String getProfitdate() {
                return profitdate;
            }

            public String getIncome() {
                return income;
            }
        }
    }
}
