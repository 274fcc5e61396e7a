/*
 * Holds a response with a code, a message and one DataBean of summary amounts, all as public
 * String fields with no accessors. Callers read and write the fields directly and must null-check
 * data first.
 */
package com.cyroza.fund.android.bean;

public class FundAssetsBean {

    /**
     * data : {"totalAssets":"57.65","lastProfit":"1.03","totalProfit":"5.99","etfAssets":"49.58","mtyAssets":"8.07","profitDate":"2017-03-07","unconfirmedCount":"1"}
     * code : 0
     * msg : 成功
     */

    public DataBean data;
    public String code;
    public String msg;

    /**
     * An inner, non-static class, so code that creates one needs an enclosing FundAssetsBean
     * instance.
     */
    public class DataBean {
        /**
         * totalAssets : 57.65
         * lastProfit : 1.03
         * totalProfit : 5.99
         * etfAssets : 49.58
         * mtyAssets : 8.07
         * profitDate : 2017-03-07
         * unconfirmedCount : 1
         */

        public String totalAssets;//我的总资产
        public String lastProfit;//利息收益
        public String totalProfit;//累计收益
        public String etfAssets;//基金资产
        public String mtyAssets;//现货资产
        public String profitDate;//截至日期
        public String unconfirmedCount;//当前代确认订单个数
    }
}
