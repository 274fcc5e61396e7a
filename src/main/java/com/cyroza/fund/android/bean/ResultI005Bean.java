/*
 * Reply of I005: the user's fixed-investment agreements.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * ResultsBean holds the status and returnlist, whose entries each hold thirteen String fields;
 * nothing here parses, validates or orders them.
 */
public class ResultI005Bean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * getReturnlist() returns this list itself; it is null when absent and may also be empty.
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

            private String bankserial;
            private String bankacco;
            /**
             * Amounts such as applysum and totalcfmmoney are Strings, so any sum or comparison
             * must parse them first.
             */
            private String applysum;
            private String jyrq;
            private String fundname;
            private String fundcode;
            /**
             * The same field name appears in ResultI006.
             */
            private String xyh;
            /**
             * Text; a status check compares Strings, and null means it was not supplied.
             */
            private String state;
            private String cycleunit;
            /**
             * A String, so any date logic must parse it.
             */
            private String nextdate;
            private String jyzq;
            private String totalcfmmoney;
            /**
             * Held as a String like every field here, so any numeric use needs parsing.
             */
            private String totalsucctime;

            public String getBankserial() {
                return bankserial;
            }

            public String getBankacco() {
                return bankacco;
            }

            public String getApplysum() {
                return applysum;
            }

            public String getJyrq() {
                return jyrq;
            }

            public String getFundname() {
                return fundname;
            }

            public String getFundcode() {
                return fundcode;
            }

            public String getXyh() {
                return xyh;
            }

            public String getState() {
                return state;
            }

            public String getCycleunit() {
                return cycleunit;
            }

            public String getNextdate() {
                return nextdate;
            }

            public String getJyzq() {
                return jyzq;
            }

            public String getTotalcfmmoney() {
                return totalcfmmoney;
            }

            public String getTotalsucctime() {
                return totalsucctime;
            }
        }
    }
}
