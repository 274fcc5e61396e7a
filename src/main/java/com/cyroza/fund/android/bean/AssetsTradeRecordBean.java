/*
 * Reply of a held fund's trade records: a page of orders.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Top level of the reply: code and msg hold the status as strings and data holds the page. Nothing
 * in the class assigns a field, so each getter returns null until the fields are set from outside
 * the class, for example by reflection.
 */
public class AssetsTradeRecordBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The page counters are int, so a reply without them reads 0. If both are missing, a test
         * such as currentPage < totalPage is 0 < 0, which is false.
         */
        private int currentPage;
        private int totalPage;
        private List<ResultsBean> results;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * One order. Every value here, applyShare and applySum included, stays a string as sent,
         * so a caller must parse them before any arithmetic.
         */
        public static class ResultsBean {

            private String applyDate;
            private String applyShare;
            private String applySum;
            private String businFlagStr;
            private String callingCode;
            private String confirmFlag;
            private String fundCode;

            public String getApplyDate() {
                return applyDate;
            }

            public String getApplyShare() {
                return applyShare;
            }

            public String getApplySum() {
                return applySum;
            }

            public String getBusinFlagStr() {
                return businFlagStr;
            }

            public String getCallingCode() {
                return callingCode;
            }

            public String getConfirmFlag() {
                return confirmFlag;
            }

            public String getFundCode() {
                return fundCode;
            }
        }
    }
}
