/*
 * Reply of C020: the user's trade accounts.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * ResultsBean holds the status and tradeaccolist; each entry links a tradeacco to a bankacco and a
 * bankserial, all Strings.
 */
public class ResultC020 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Returned as the stored list, not a copy; null when absent, so iterate only after a null
         * check.
         */
        private List<TradeaccolistBean> tradeaccolist;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<TradeaccolistBean> getTradeaccolist() {
            return tradeaccolist;
        }

        public static class TradeaccolistBean {

            /**
             * The three values in an entry travel together; this class does not check that they
             * match.
             */
            private String tradeacco;
            private String bankacco;
            private String bankserial;

            public String getTradeacco() {
                return tradeacco;
            }

            public String getBankacco() {
                return bankacco;
            }

            public String getBankserial() {
                return bankserial;
            }
        }
    }
}
