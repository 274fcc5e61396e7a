/*
 * Reply of a fund's fixed-investment amount limits.
 */
package com.cyroza.fund.android.bean;

public class FixInvestStartAmountBean {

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
     * Both limits are strings, so a caller parses them to check an entered amount. For example,
     * minValue "100" and maxValue "5000" accept 300. A null field means that bound was not sent.
     */
    public static class DataBean {

        private String minValue;
        private String maxValue;

        public String getMinValue() {
            return minValue;
        }

        public String getMaxValue() {
            return maxValue;
        }
    }
}
