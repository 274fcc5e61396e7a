/*
 * Reply of the smart-invest fund detail: the fund a plan follows and its plan limits.
 */
package com.cyroza.fund.android.bean.smartinvest;

/**
 * Code and msg sit at the top level; data holds the fund's fields and its plan limits.
 */
public class SmartFundDetailBean {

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

        private String fundId;
        private String fundCode;
        private String fundName;
        /**
         * fundRiskLevel and fundShareType are Strings, while highLevel is a separate boolean; the
         * bean derives none of them from the others.
         */
        private String fundRiskLevel;
        private String fundShareType;
        /**
         * A primitive boolean, read through getHighLevel() rather than isHighLevel(); a missing
         * value reads as false.
         */
        private boolean highLevel;
        /**
         * The limits are doubles, so a missing one reads as 0.0, and comparisons against them
         * carry floating-point rounding: 0.1 + 0.2 is not exactly 0.3.
         */
        private double monthAmount;
        private double weekAmount;

        public String getFundId() {
            return fundId;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public String getFundRiskLevel() {
            return fundRiskLevel;
        }

        public String getFundShareType() {
            return fundShareType;
        }

        public boolean getHighLevel() {
            return highLevel;
        }

        public double getMonthAmount() {
            return monthAmount;
        }

        public double getWeekAmount() {
            return weekAmount;
        }
    }
}
