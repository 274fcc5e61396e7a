/*
 * Carries share details for one fund holding: an envelope of code, msg and success flag, and a
 * data object with amounts, net value, share counts, fund name and the date of the net value.
 * Numeric fields are doubles, so a value that was never set reads as 0.0 and cannot be told apart
 * from a real zero. Nothing here computes one amount from another; totals and holdings are stored
 * exactly as set.
 */
package com.cyroza.fund.android.bean;

/**
 * Description:基金份额详情实体
 */

public class ShareDetailBean {

    private String code;
    private String msg;
    private DataBean data;
    /**
     * Defaults to false until setSuccess is called.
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
     * Static nested class, so it can be created without an outer ShareDetailBean instance.
     */
    public static class DataBean {

        /**
         * Doubles hold binary fractions, so values such as 0.1 are not stored exactly; round
         * before showing or comparing them.
         */
        private double totalAmount;
        private double holdAmount;
        private double unconfirmedAmount;
        private double pernetValue;
        private double shareCount;
        private double usableRemainShare;
        private String fundName;
        /**
         * The date stays a String and is not parsed or checked here.
         */
        private String pernetValueDate;

        public String getPernetValueDate() {
            return pernetValueDate;
        }

        public void setPernetValueDate(String pernetValueDate) {
            this.pernetValueDate = pernetValueDate;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getHoldAmount() {
            return holdAmount;
        }

        public void setHoldAmount(double holdAmount) {
            this.holdAmount = holdAmount;
        }

        public double getUnconfirmedAmount() {
            return unconfirmedAmount;
        }

        public void setUnconfirmedAmount(double unconfirmedAmount) {
            this.unconfirmedAmount = unconfirmedAmount;
        }

        public double getPernetValue() {
            return pernetValue;
        }

        public void setPernetValue(double pernetValue) {
            this.pernetValue = pernetValue;
        }

        public double getShareCount() {
            return shareCount;
        }

        public void setShareCount(double shareCount) {
            this.shareCount = shareCount;
        }

        public double getUsableRemainShare() {
            return usableRemainShare;
        }

        public void setUsableRemainShare(double usableRemainShare) {
            this.usableRemainShare = usableRemainShare;
        }

        public String getFundName() {
            return fundName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }
    }
}
