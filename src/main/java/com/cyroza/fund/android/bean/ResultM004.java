/*
 * Reply of M004: the user's optional funds.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Each FundListBean carries only a fundcode, so the list holds codes alone, with no names or
 * values.
 */
public class ResultM004 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Returned as the stored list and null when absent, so check it before iterating.
         */
        private List<FundListBean> fundList;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<FundListBean> getFundList() {
            return fundList;
        }

        public static class FundListBean {

            private String fundcode;

            public String getFundcode() {
                return fundcode;
            }
        }
    }
}
