/*
 * Holds a result made of a code string, a message string, a success flag and one nested DataBean,
 * with a getter and setter per field and no logic between them. The outer fields and the nested
 * object are set independently, so a caller reading getData() must handle null when setData was
 * never called. isSuccess() is false by default. DataBean groups ten values (four ints, two
 * doubles and four strings), each only stored and returned unchanged.
 */
package com.cyroza.fund.android.bean;

public class MarketProsperityBean {

    private String code;
    private String msg;
    private DataBean data;
    /**
     * Primitive boolean, so a value that was never set cannot be told apart from an explicit
     * false.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be built without an enclosing MarketProsperityBean. Its int fields
     * default to 0 and its doubles to 0.0, so a zero read back may just mean the field was never
     * set.
     */
    public static class DataBean {

        private int degreeSwitch;
        private String marketProsperityDegreeDate;
        private int marketProsperityDegree;
        private int changeType;
        /**
         * Kept apart from changeType; nothing here keeps the two in agreement, so setting one does
         * not update the other.
         */
        private String changeTypeStr;
        private int signalDayCount;
        private double signalProfit;
        private double signalMaxProfit;
        private String signalStartDate;
        /**
         * Likewise independent of signalStartDate. Both are plain strings, and no date parsing or
         * formatting happens here.
         */
        private String signalStartDateStr;

        public int getDegreeSwitch() {
            return degreeSwitch;
        }

        public void setDegreeSwitch(int degreeSwitch) {
            this.degreeSwitch = degreeSwitch;
        }

        public String getMarketProsperityDegreeDate() {
            return marketProsperityDegreeDate;
        }

        public void setMarketProsperityDegreeDate(String marketProsperityDegreeDate) {
            this.marketProsperityDegreeDate = marketProsperityDegreeDate;
        }

        public int getMarketProsperityDegree() {
            return marketProsperityDegree;
        }

        public void setMarketProsperityDegree(int marketProsperityDegree) {
            this.marketProsperityDegree = marketProsperityDegree;
        }

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public String getChangeTypeStr() {
            return changeTypeStr;
        }

        public void setChangeTypeStr(String changeTypeStr) {
            this.changeTypeStr = changeTypeStr;
        }

        public int getSignalDayCount() {
            return signalDayCount;
        }

        public void setSignalDayCount(int signalDayCount) {
            this.signalDayCount = signalDayCount;
        }

        public double getSignalProfit() {
            return signalProfit;
        }

        public void setSignalProfit(double signalProfit) {
            this.signalProfit = signalProfit;
        }

        public double getSignalMaxProfit() {
            return signalMaxProfit;
        }

        public void setSignalMaxProfit(double signalMaxProfit) {
            this.signalMaxProfit = signalMaxProfit;
        }

        public String getSignalStartDate() {
            return signalStartDate;
        }

        public void setSignalStartDate(String signalStartDate) {
            this.signalStartDate = signalStartDate;
        }

        public String getSignalStartDateStr() {
            return signalStartDateStr;
        }

        public void setSignalStartDateStr(String signalStartDateStr) {
            this.signalStartDateStr = signalStartDateStr;
        }
    }
}
