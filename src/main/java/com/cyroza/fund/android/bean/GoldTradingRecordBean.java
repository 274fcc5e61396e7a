/*
 * Holds one gold trade record as four strings, for type, time, amount and state, each with its own
 * getter and setter.
 */
package com.cyroza.fund.android.bean;

/* 黄金交易记录 */
public class GoldTradingRecordBean {

    //交易方式
    private String buyType;
    public String getBuyType() {
        return buyType;
    }
    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    /**
     * Fields are declared beside their accessors, which has no effect on behaviour, and all four
     * stay null until set.
     */
    private String timestamp;//时间

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    private String buySum;//交易金额
    public String getBuySum() {
        return buySum;
    }
    public void setBuySum(String buySum) {
        this.buySum = buySum;
    }

    //交易状态
    private String buyState;
    public String getBuyState() {
        return buyState;
    }
    public void setBuyState(String buyState) {
        this.buyState = buyState;
    }
}
