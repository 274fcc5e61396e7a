/*
 * Reply of a fixed-investment plan detail; the data is handed on to the edit screen.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;

public class FixedInvestDetailBean {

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

    /**
     * Only DataBean implements Serializable, so the data, not the whole reply, is what can go into
     * an Intent extra. Each of its fields is a String or an int, which Java serialization writes
     * without extra work.
     */
    public static class DataBean implements Serializable {

        private String fundCode;
        private String applyDate;
        /**
         * applySum is an int, while other amounts here, totalConfirmMoney among them, are strings.
         * A missing applySum therefore reads 0 rather than null, and a fractional sum cannot be
         * held.
         */
        private int applySum;
        private String cycleUnit;
        private String tradeDate;
        private String nextDate;
        private String state;
        private String incomeRadio;
        private String totalConfirmMoney;
        private String totalSuccessTime;

        public String getFundCode() {
            return fundCode;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public int getApplySum() {
            return applySum;
        }

        public String getCycleUnit() {
            return cycleUnit;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public String getNextDate() {
            return nextDate;
        }

        public String getState() {
            return state;
        }

        public String getIncomeRadio() {
            return incomeRadio;
        }

        public String getTotalConfirmMoney() {
            return totalConfirmMoney;
        }

        public String getTotalSuccessTime() {
            return totalSuccessTime;
        }
    }
}
