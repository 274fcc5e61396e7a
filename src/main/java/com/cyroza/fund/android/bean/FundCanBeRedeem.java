/*
 * Holds a response describing holdings that can be redeemed: an outer wrapper with one results
 * object, which carries a status code, a message, a total and a list of per-holding rows. Every
 * value below the wrapper is kept as text, so callers parse numbers and dates themselves, and any
 * field never set stays null. Only the row type implements Serializable, so a single row can go
 * through Java serialization while the wrapper and the results object cannot.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.List;

public class FundCanBeRedeem {

    /**
     * Null until setResults is called, so callers reading getResults().getReturnlist() must check
     * both levels for null.
     */
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Static nested, so it can be created without an outer instance and holds no reference back to
     * FundCanBeRedeem.
     */
    public static class ResultsBean {

        /**
         * code and message are plain strings; this class gives no meaning to any code value and
         * never checks either one.
         */
        private String code;
        private String message;
        /**
         * Kept as text rather than a number, so no rounding happens here; the class does not
         * compute it from the rows in returnlist, so it matches their sum only if the supplier
         * made it match.
         */
        private String totalcapital;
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

        /**
         * Returns the stored list itself, not a copy, so a caller that sorts or edits it changes
         * what every other holder of this object sees; null if never set.
         */
        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * Implements Serializable although its enclosing types do not; every field is a String, so
         * a whole row serializes with no extra work.
         */
        public static class ReturnlistBean implements Serializable {

            private String bankserial;
            private String bankname;
            private String agencytype;
            private String bankacco;
            /**
             * The current, frozen, tfrozen and usable share fields are independent strings;
             * nothing here derives usable from current minus frozen, so they agree only if whoever
             * filled them made them agree.
             */
            private String currentremainshare;
            private String freezeremainshare;
            private String fundacco;
            private String fundcode;
            private String fundname;
            /**
             * marketvalue, pernetvalue and unpaidincome are stored exactly as received;
             * Double.parseDouble throws NumberFormatException on an empty string and
             * NullPointerException on null, so callers must handle both before doing arithmetic.
             */
            private String marketvalue;
            private String melonmethod;
            /**
             * Stored unparsed, with no format check.
             */
            private String navdate;
            private String pernetvalue;
            private String sharetype;
            private String tfreezeremainshare;
            private String tradeacco;
            private String unpaidincome;
            /**
             * To compare a usable share with a requested amount, parse both first: as text "99.5"
             * sorts after "100.00" because '9' is greater than '1'.
             */
            private String usableremainshare;
            private String floating;

            public String getBankserial() {
                return bankserial;
            }

            public void setBankserial(String bankserial) {
                this.bankserial = bankserial;
            }

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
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

            public String getUsableremainshare() {
                return usableremainshare;
            }

            public void setUsableremainshare(String usableremainshare) {
                this.usableremainshare = usableremainshare;
            }

            public String getFloating() {
                return floating;
            }

            public void setFloating(String floating) {
                this.floating = floating;
            }
        }
    }
}
