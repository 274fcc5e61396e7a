/*
 * Reply of the smart-invest plan list: a page of the user's plans.
 */
package com.cyroza.fund.android.bean.smartinvest;

import java.util.List;

/**
 * The fields have no setters, so only a parser that writes private fields can fill them; a key
 * missing from the reply leaves a String or List field null and an int field 0. Reading the plans
 * goes through getData and then getResults, and either may be null.
 */
public class SmartInvestListBean {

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

        private int currentPage;
        /**
         * Both page counters are plain ints that stay 0 when the reply omits them, so a reply
         * without paging reads as page 0 of 0.
         */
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

        public static class ResultsBean {

            /**
             * investId is text here, while the create or edit reply gives it as an int, so one
             * side has to be converted before two ids can be compared.
             */
            private String investId;
            private String fundcode;
            private String fundname;
            private String bankacco;
            private String cycleunit;
            private String dtjz;
            private String dtzq;
            private String state;
            private String nextdate;

            public String getInvestId() {
                return investId;
            }

            public String getFundcode() {
                return fundcode;
            }

            public String getFundname() {
                return fundname;
            }

            public String getBankacco() {
                return bankacco;
            }

            public String getCycleunit() {
                return cycleunit;
            }

            public String getDtjz() {
                return dtjz;
            }

            public String getDtzq() {
                return dtzq;
            }

            public String getState() {
                return state;
            }

            public String getNextdate() {
                return nextdate;
            }
        }
    }
}
