/*
 * Models a response that wraps a ResultsBean with a status code, a message, a total and a list of
 * ReturnlistBean rows. Each row describes one fund entry by shares, value and accounts. Only
 * ReturnlistBean is Serializable, so one row can be passed on alone. All values are Strings stored
 * as received, and the total is never recomputed from the rows. A missing key leaves its field
 * null, including the whole results object, so callers null-check from the top down.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.List;

public class FundCanBeConversion {

    /**
     * results : {"code":"0","message":"数据获取成功","returnlist":[{"agencytype":"0","bankacco":"","currentremainshare":"30.64","floating":"0.03","freezeremainshare":"0.00","fundacco":"xxxxxxxxxx","fundcode":"150348","fundname":"中证1000A","marketvalue":"30.64","melonmethod":"0","navdate":"20170308","pernetvalue":"1.2546","sharetype":"A","tfreezeremainshare":"0.00","tradeacco":"xxxxxxxxxx","unpaidincome":"0.03","usableremainshare":"30.64"}],"totalcapital":"29.91"}
     */

    private ResultsBean results;

    /**
     * Null until set or filled by a mapper.
     */
    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * totalcapital is independent of the rows: the sample gives 29.91 while its only row has a
     * marketvalue of 30.64. A screen that sums marketvalue will therefore not match totalcapital.
     */
    public static class ResultsBean {
        /**
         * code : 0
         * message : 数据获取成功
         * returnlist : [{"agencytype":"0","bankacco":"","currentremainshare":"30.64","floating":"0.03","freezeremainshare":"0.00","fundacco":"xxxxxxxxxx","fundcode":"150348","fundname":"中证1000A","marketvalue":"30.64","melonmethod":"0","navdate":"20170308","pernetvalue":"1.2546","sharetype":"A","tfreezeremainshare":"0.00","tradeacco":"xxxxxxxxxx","unpaidincome":"0.03","usableremainshare":"30.64"}]
         * totalcapital : 29.91
         */

        private String code;
        /**
         * Text stored as received; it may be null when the key is omitted.
         */
        private String message;
        private String totalcapital;//	总市值
        /**
         * Null or empty when nothing is listed. It is held by reference, with no copy.
         */
        private List<ReturnlistBean> returnlist;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTotalcapital() {
            return totalcapital;
        }

        public void setTotalcapital(String totalcapital) {
            this.totalcapital = totalcapital;
        }

        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * All fields are Strings, so the row serializes without extra work; a field of a
         * non-serializable type would make writing it throw. No amount is derived from another. In
         * the sample, marketvalue and currentremainshare are both 30.64 while pernetvalue is
         * 1.2546, so 30.64 × 1.2546 (about 38.44) is not what marketvalue holds.
         */
        public static class ReturnlistBean implements Serializable {
            /**
             * agencytype : 0
             * bankacco :
             * currentremainshare : 30.64
             * floating : 0.03
             * freezeremainshare : 0.00
             * fundacco : xxxxxxxxxx
             * fundcode : 150348
             * fundname : 中证1000A
             * marketvalue : 30.64
             * melonmethod : 0
             * navdate : 20170308
             * pernetvalue : 1.2546
             * sharetype : A
             * tfreezeremainshare : 0.00
             * tradeacco : xxxxxxxxxx
             * unpaidincome : 0.03
             * usableremainshare : 30.64
             */

            private String agencytype;//代销机构	0:电子账户/1:邮政账户/2:银行账户
            private String bankacco;//		绑定银行账号
            private String currentremainshare;//	当前剩余份额
            private String floating;//	浮动盈亏
            private String freezeremainshare;//		冻结剩余份额
            private String fundacco;//		基金账号
            private String fundcode;//		基金代码
            private String fundname;//		基金名称
            private String marketvalue;//		市值
            /**
             * Compared as text. Trimming before comparison guards against padded values such as
             * the "2 " in CurrentTreasureHomeBean's sample.
             */
            private String melonmethod;//	分红方式	0:现金分红/1:红利再投资
            private String navdate;//	净值更新日期
            private String pernetvalue;//			单位净值
            private String sharetype;//		收费方式	A或者B
            private String tfreezeremainshare;//		在途剩余份额
            private String tradeacco;//		交易账号
            private String unpaidincome;//		未付收益
            private String usableremainshare;//		可用剩余份额
            /**
             * Missing from the sample row, so it stays null there. Any display of it needs a
             * fallback for null.
             */
            private String balancecoin;//单位	GEMP_货币单位	RMB

            /**
             * May return null for rows that lack the key.
             */
            public String getBalancecoin() {
                return balancecoin;
            }

            public void setBalancecoin(String balancecoin) {
                this.balancecoin = balancecoin;
            }

            public String getAgencytype() {
                return agencytype;
            }

            public void setAgencytype(String agencytype) {
                this.agencytype = agencytype;
            }

            public String getBankacco() {
                return bankacco;
            }

            public void setBankacco(String bankacco) {
                this.bankacco = bankacco;
            }

            public String getCurrentremainshare() {
                return currentremainshare;
            }

            public void setCurrentremainshare(String currentremainshare) {
                this.currentremainshare = currentremainshare;
            }

            public String getFloating() {
                return floating;
            }

            public void setFloating(String floating) {
                this.floating = floating;
            }

            public String getFreezeremainshare() {
                return freezeremainshare;
            }

            public void setFreezeremainshare(String freezeremainshare) {
                this.freezeremainshare = freezeremainshare;
            }

            public String getFundacco() {
                return fundacco;
            }

            public void setFundacco(String fundacco) {
                this.fundacco = fundacco;
            }

            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            public String getFundname() {
                return fundname;
            }

            public void setFundname(String fundname) {
                this.fundname = fundname;
            }

            public String getMarketvalue() {
                return marketvalue;
            }

            public void setMarketvalue(String marketvalue) {
                this.marketvalue = marketvalue;
            }

            /**
             * Returns the raw text, so compare it after trimming.
             */
            public String getMelonmethod() {
                return melonmethod;
            }

            public void setMelonmethod(String melonmethod) {
                this.melonmethod = melonmethod;
            }

            public String getNavdate() {
                return navdate;
            }

            public void setNavdate(String navdate) {
                this.navdate = navdate;
            }

            /**
             * Returns text. Parse it before any arithmetic, and do not expect marketvalue to equal
             * shares times this value.
             */
            public String getPernetvalue() {
                return pernetvalue;
            }

            public void setPernetvalue(String pernetvalue) {
                this.pernetvalue = pernetvalue;
            }

            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }

            public String getTfreezeremainshare() {
                return tfreezeremainshare;
            }

            public void setTfreezeremainshare(String tfreezeremainshare) {
                this.tfreezeremainshare = tfreezeremainshare;
            }

            public String getTradeacco() {
                return tradeacco;
            }

            public void setTradeacco(String tradeacco) {
                this.tradeacco = tradeacco;
            }

            public String getUnpaidincome() {
                return unpaidincome;
            }

            public void setUnpaidincome(String unpaidincome) {
                this.unpaidincome = unpaidincome;
            }

            /**
             * Returns text. In the sample it equals currentremainshare, with both freeze amounts
             * at 0.00, but no rule here ties them together, so code that needs this amount reads
             * this field instead of computing it.
             */
            public String getUsableremainshare() {
                return usableremainshare;
            }

            /**
             * Accepts any String, including null or non-numeric text; no range check is made.
             */
            public void setUsableremainshare(String usableremainshare) {
                this.usableremainshare = usableremainshare;
            }
        }
    }
}
