/*
 * Holds one DataBean of summary figures under a bean that extends CommonParameterBaseBean; readers
 * go through getData() and then the field getters. Money values are Strings and counts are ints,
 * so only the counts work in arithmetic without parsing.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

/**
 * Description: 个人随心发 首页资产信息
 */

public class UserMtyInfoBean extends CommonParameterBaseBean {

    /**
     * Null until setData runs; check it before reading any figure.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String yesterdayincome;//昨日收益
        private String curbalance;//当前总资产
        /**
         * A primitive int, so a missing count reads 0 rather than null.
         */
        private int toBeBuy;//待购笔数
        /**
         * Paired with toBeBuy but held as text, so parse it before summing and expect null.
         */
        private String sumToBeBuy;//待购金额
        private int toBeRedem;//待赎回笔数
        private String sumToBeRedem;//待赎回金额
        private String yesterdaydate;//昨日日期
        /**
         * An int rather than a boolean, so tests compare it against a number, and an unset value
         * reads 0.
         */
        private int existFlag;//是否存在持仓或货基微信客户号

        public String getYesterdayincome() {
            return yesterdayincome;
        }

        public void setYesterdayincome(String yesterdayincome) {
            this.yesterdayincome = yesterdayincome;
        }

        public String getCurbalance() {
            return curbalance;
        }

        public void setCurbalance(String curbalance) {
            this.curbalance = curbalance;
        }

        public int getToBeBuy() {
            return toBeBuy;
        }

        public void setToBeBuy(int toBeBuy) {
            this.toBeBuy = toBeBuy;
        }

        public String getSumToBeBuy() {
            return sumToBeBuy;
        }

        public void setSumToBeBuy(String sumToBeBuy) {
            this.sumToBeBuy = sumToBeBuy;
        }

        public int getToBeRedem() {
            return toBeRedem;
        }

        public void setToBeRedem(int toBeRedem) {
            this.toBeRedem = toBeRedem;
        }

        public String getSumToBeRedem() {
            return sumToBeRedem;
        }

        public void setSumToBeRedem(String sumToBeRedem) {
            this.sumToBeRedem = sumToBeRedem;
        }

        public String getYesterdaydate() {
            return yesterdaydate;
        }

        public void setYesterdaydate(String yesterdaydate) {
            this.yesterdaydate = yesterdaydate;
        }

        public int getExistFlag() {
            return existFlag;
        }

        public void setExistFlag(int existFlag) {
            this.existFlag = existFlag;
        }
    }
}
