/*
 * Reply of the smart-invest plan detail; the data is handed on to the edit screen.
 */
package com.cyroza.fund.android.bean.smartinvest;

import java.io.Serializable;

/**
 * Code and msg sit at the top level. Only DataBean is Serializable, not the outer class, so
 * DataBean is the part that can go into an Intent extra.
 */
public class SmartInvestDetailBean {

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
     * Every field is a String or a primitive, which keeps the object serializable; a new field of
     * a non-serializable type would make serializing it throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String investId;
        private String fundId;
        private String fundCode;
        private String fundName;
        private String cycleUnit;
        /**
         * tradeDay, amount, stopProfit and investStatus are ints, so missing values read as 0, and
         * amount can hold no fraction.
         */
        private int tradeDay;
        private int amount;
        private int stopProfit;
        /**
         * maxProfit is a double, while income, incomeRatio and investAmount stay Strings, so
         * combining them means parsing the text ones first.
         */
        private double maxProfit;
        private String income;
        private String incomeRatio;
        private String investAmount;
        private String investPeriods;
        /**
         * A long, so it reads 0 when absent rather than null.
         */
        private long nextTradeDate;
        private int investStatus;
        private String bankacco;
        /**
         * bankacco and bankName are kept as received, with getters only.
         */
        private String bankName;

        public String getInvestId() {
            return investId;
        }

        public String getFundId() {
            return fundId;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public String getCycleUnit() {
            return cycleUnit;
        }

        public int getTradeDay() {
            return tradeDay;
        }

        public int getAmount() {
            return amount;
        }

        public int getStopProfit() {
            return stopProfit;
        }

        public double getMaxProfit() {
            return maxProfit;
        }

        public String getIncome() {
            return income;
        }

        public String getIncomeRatio() {
            return incomeRatio;
        }

        public String getInvestAmount() {
            return investAmount;
        }

        public String getInvestPeriods() {
            return investPeriods;
        }

        public long getNextTradeDate() {
            return nextTradeDate;
        }

        public int getInvestStatus() {
            return investStatus;
        }

        public String getBankacco() {
            return bankacco;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
