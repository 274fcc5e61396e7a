/*
 * Holds a two-level response: an outer object whose only content is a results object, which
 * carries a code, a message and a list of order records. Each record is a flat set of string
 * fields covering amounts, dates, accounts, fund and target-fund identifiers and status flags.
 * Nothing here parses, checks or converts values, and every getter returns exactly what was last
 * set, or null when the field was never filled. Callers reach the records through
 * getResults().getItems(), so each step can be null and must be checked before the next.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.List;

/* 撤单回调 */
public class FundWithDrawList {

    /**
     * The only state of the outer object; it stays null until setResults is called, so
     * getResults() can return null.
     */
    private ResultsBean results;

    /**
     * Returns the stored reference itself, so changes made through it are visible to every holder
     * of this object.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Replaces the whole results object; passing null is allowed and makes later getResults()
     * calls return null.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Static nested class, so it can be created without an outer FundWithDrawList instance.
     */
    public static class ResultsBean {

        /**
         * code and message are kept as text; no value of code is interpreted here, so any success
         * test is left to the caller.
         */
        private String code;
        private String message;
        /**
         * Declared as the List interface, so setItems accepts any implementation, and null or an
         * empty list are both stored as given.
         */
        private List<ItemsBean> items;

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

        /**
         * Typical access is getResults().getItems().get(i); if results is null, the first call
         * already fails with a NullPointerException.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show through
         * getItems().
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Implements Serializable and has only String fields, so an item can go through Java
         * serialization on its own; ResultsBean and FundWithDrawList do not implement it.
         */
        public static class ItemsBean implements Serializable{

            /**
             * accepttime is kept alongside applydate and applytime; all three are raw strings with
             * no format enforced here.
             */
            private String accepttime;
            /**
             * Amounts and shares are strings, so any arithmetic needs parsing first, and that
             * parsing fails on null, empty or non-numeric text.
             */
            private String applyamount;//提交金额
            private String applydate;  //委托时间
            private String applyserial;//申请单号
            private String applyshare; //申请份额
            private String applysum;
            /**
             * Only the time of day sits here, so a full timestamp needs applydate and applytime
             * read together.
             */
            private String applytime; //申请时分秒
            private String bankacco;//银行卡号
            private String bankname;//银行
            /**
             * businflag and businflagStr, like busintype, are independent fields; nothing here
             * derives one from another, so each must be set on its own.
             */
            private String businflag;//业务代码
            private String businflagStr;
            private String busintype;
            private String capitalmode;
            private String combcode;
            private String combrequestno;
            private String confirmflag;
            private String detailcapitalmode;
            /**
             * The exponent fields and exptype are independent strings; no consistency between flag
             * and value is checked.
             */
            private String exponentcode;
            private String exponentflag;
            private String exponentvalue;
            private String exptype;
            private String fixflag;
            /**
             * fundacco, bankacco and tradeacco are separate account identifiers, and none is
             * derived from another.
             */
            private String fundacco;//基金账户
            /**
             * fundcode and fundname are set independently, so a name can be present while the code
             * is null.
             */
            private String fundcode;
            private String fundname;
            private String hopedate;
            private String kkstat;
            private String melonmethod;
            /**
             * oriapplydate is distinct from applydate, and nothing here links the two.
             */
            private String oriapplydate;
            private String otherserial;
            private String riskmatch;
            private String sharetype;
            /**
             * The target fields parallel fundcode, fundname and sharetype for a second fund;
             * nothing copies values between the two sets.
             */
            private String targetfundcode;
            private String targetfundname;
            private String targetsharetype;
            private String tradeacco;
            private String xyh;

            /**
             * Every accessor below is a plain get or set with no validation, so null or an empty
             * string is stored and returned as given.
             */
            public String getAccepttime() {
                return accepttime;
            }

            public void setAccepttime(String accepttime) {
                this.accepttime = accepttime;
            }

            public String getApplyamount() {
                return applyamount;
            }

            public void setApplyamount(String applyamount) {
                this.applyamount = applyamount;
            }

            public String getApplydate() {
                return applydate;
            }

            public void setApplydate(String applydate) {
                this.applydate = applydate;
            }

            public String getApplyserial() {
                return applyserial;
            }

            public void setApplyserial(String applyserial) {
                this.applyserial = applyserial;
            }

            public String getApplyshare() {
                return applyshare;
            }

            public void setApplyshare(String applyshare) {
                this.applyshare = applyshare;
            }

            public String getApplysum() {
                return applysum;
            }

            public void setApplysum(String applysum) {
                this.applysum = applysum;
            }

            public String getApplytime() {
                return applytime;
            }

            public void setApplytime(String applytime) {
                this.applytime = applytime;
            }

            public String getBankacco() {
                return bankacco;
            }

            public void setBankacco(String bankacco) {
                this.bankacco = bankacco;
            }

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public String getBusinflag() {
                return businflag;
            }

            public void setBusinflag(String businflag) {
                this.businflag = businflag;
            }

            public String getBusinflagStr() {
                return businflagStr;
            }

            public void setBusinflagStr(String businflagStr) {
                this.businflagStr = businflagStr;
            }

            public String getBusintype() {
                return busintype;
            }

            public void setBusintype(String busintype) {
                this.busintype = busintype;
            }

            public String getCapitalmode() {
                return capitalmode;
            }

            public void setCapitalmode(String capitalmode) {
                this.capitalmode = capitalmode;
            }

            public String getCombcode() {
                return combcode;
            }

            public void setCombcode(String combcode) {
                this.combcode = combcode;
            }

            public String getCombrequestno() {
                return combrequestno;
            }

            public void setCombrequestno(String combrequestno) {
                this.combrequestno = combrequestno;
            }

            public String getConfirmflag() {
                return confirmflag;
            }

            public void setConfirmflag(String confirmflag) {
                this.confirmflag = confirmflag;
            }

            public String getDetailcapitalmode() {
                return detailcapitalmode;
            }

            public void setDetailcapitalmode(String detailcapitalmode) {
                this.detailcapitalmode = detailcapitalmode;
            }

            public String getExponentcode() {
                return exponentcode;
            }

            public void setExponentcode(String exponentcode) {
                this.exponentcode = exponentcode;
            }

            public String getExponentflag() {
                return exponentflag;
            }

            public void setExponentflag(String exponentflag) {
                this.exponentflag = exponentflag;
            }

            public String getExponentvalue() {
                return exponentvalue;
            }

            public void setExponentvalue(String exponentvalue) {
                this.exponentvalue = exponentvalue;
            }

            public String getExptype() {
                return exptype;
            }

            public void setExptype(String exptype) {
                this.exptype = exptype;
            }

            public String getFixflag() {
                return fixflag;
            }

            public void setFixflag(String fixflag) {
                this.fixflag = fixflag;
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

            public String getHopedate() {
                return hopedate;
            }

            public void setHopedate(String hopedate) {
                this.hopedate = hopedate;
            }

            public String getKkstat() {
                return kkstat;
            }

            public void setKkstat(String kkstat) {
                this.kkstat = kkstat;
            }

            public String getMelonmethod() {
                return melonmethod;
            }

            public void setMelonmethod(String melonmethod) {
                this.melonmethod = melonmethod;
            }

            public String getOriapplydate() {
                return oriapplydate;
            }

            public void setOriapplydate(String oriapplydate) {
                this.oriapplydate = oriapplydate;
            }

            public String getOtherserial() {
                return otherserial;
            }

            public void setOtherserial(String otherserial) {
                this.otherserial = otherserial;
            }

            public String getRiskmatch() {
                return riskmatch;
            }

            public void setRiskmatch(String riskmatch) {
                this.riskmatch = riskmatch;
            }

            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }

            public String getTargetfundcode() {
                return targetfundcode;
            }

            public void setTargetfundcode(String targetfundcode) {
                this.targetfundcode = targetfundcode;
            }

            public String getTargetfundname() {
                return targetfundname;
            }

            public void setTargetfundname(String targetfundname) {
                this.targetfundname = targetfundname;
            }

            public String getTargetsharetype() {
                return targetsharetype;
            }

            public void setTargetsharetype(String targetsharetype) {
                this.targetsharetype = targetsharetype;
            }

            public String getTradeacco() {
                return tradeacco;
            }

            public void setTradeacco(String tradeacco) {
                this.tradeacco = tradeacco;
            }

            public String getXyh() {
                return xyh;
            }

            public void setXyh(String xyh) {
                this.xyh = xyh;
            }
        }
    }
}
