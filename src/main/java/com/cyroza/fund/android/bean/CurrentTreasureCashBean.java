/*
 * Holds a response with message, code, transCode and a list of ReturnlistBean records, each one
 * fund transaction with account, bank, fund, amount, date and status fields. The objectFromData
 * methods on the outer and nested class parse a JSON string with Gson, which fills the private
 * fields directly by name instead of calling the setters. Only ReturnlistBean is Serializable, so
 * single records can be passed on through Java serialization while the outer bean cannot.
 */
package com.cyroza.fund.android.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 活期宝货币-赎回提现
 */

public class CurrentTreasureCashBean {

    /**
     * Gson matches JSON keys to these field names exactly, as no annotation renames them, so
     * renaming a field leaves it null after parsing without any error.
     */
    private String message;
    private String code;

    /**
     * Creates a new Gson on each call and maps str onto a fresh instance; null input gives null,
     * malformed JSON throws JsonSyntaxException, unknown keys are ignored and missing ones leave
     * fields null.
     */
    public static CurrentTreasureCashBean objectFromData(String str) {

        return new Gson().fromJson(str, CurrentTreasureCashBean.class);
    }

    private String transCode;
    /**
     * Null when the JSON has no returnlist key; getReturnlist returns this list itself rather than
     * a copy.
     */
    private List<ReturnlistBean> returnlist;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTransCode() {
        return transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    public List<ReturnlistBean> getReturnlist() {
        return returnlist;
    }

    public void setReturnlist(List<ReturnlistBean> returnlist) {
        this.returnlist = returnlist;
    }

    /**
     * Implements Serializable without a serialVersionUID, so the JVM derives one from the class
     * shape; adding, removing or retyping fields makes instances serialized before the change fail
     * to read back.
     */
    public static class ReturnlistBean implements Serializable {

        private String occurbankno;
        private String applyserial;
        /**
         * Amounts such as applysum and applyshare stay as the received text; callers must parse
         * them, and nothing here checks their format.
         */
        private String applysum;
        /**
         * Object-typed fields take whatever JSON shape arrives: Gson turns a string into String, a
         * number into Double, an object into a map, an array into a list and JSON null into null.
         * Serializing this record throws NotSerializableException if any of them holds a value
         * that is not Serializable.
         */
        private Object promotion;
        private String trademethod;
        private String oriapplydate;
        private Object yinliancdcard;
        private String accepttime;
        private Object provincecode;
        private String tradeacco;
        /**
         * tradeacco, fundacco and bankacco are separate account strings, and their setters replace
         * each one without any cross-check.
         */
        private String fundacco;
        /**
         * confirmstat and confirmflag are separate strings; nothing here ties one to the other.
         */
        private String confirmstat;
        private String fundname;
        private Object cityno;
        private String fundcode;
        /**
         * Dates and times such as applydate, applytime, oriapplydate and accepttime stay strings
         * with no parsing or format check.
         */
        private String applydate;
        private Object identityno;
        private String bankname;
        private String applyshare;
        private String capitalmode;
        private Object remitno;
        private String bankacco;
        private String balancecoin;
        private String callingcode;
        private String confirmflag;
        private String applytime;

        /**
         * Parses one record on its own, with the same Gson behaviour as the outer objectFromData:
         * null input gives null and malformed JSON throws.
         */
        public static ReturnlistBean objectFromData(String str) {

            return new Gson().fromJson(str, ReturnlistBean.class);
        }

        public String getOccurbankno() {
            return occurbankno;
        }

        public void setOccurbankno(String occurbankno) {
            this.occurbankno = occurbankno;
        }

        public String getApplyserial() {
            return applyserial;
        }

        public void setApplyserial(String applyserial) {
            this.applyserial = applyserial;
        }

        public String getApplysum() {
            return applysum;
        }

        public void setApplysum(String applysum) {
            this.applysum = applysum;
        }

        /**
         * Returns the raw parsed value, so callers must check its runtime type before casting, as
         * a number comes back as Double and an object as a map.
         */
        public Object getPromotion() {
            return promotion;
        }

        /**
         * Accepts any object, but one that is not Serializable makes Java serialization of this
         * record fail.
         */
        public void setPromotion(Object promotion) {
            this.promotion = promotion;
        }

        public String getTrademethod() {
            return trademethod;
        }

        public void setTrademethod(String trademethod) {
            this.trademethod = trademethod;
        }

        public String getOriapplydate() {
            return oriapplydate;
        }

        public void setOriapplydate(String oriapplydate) {
            this.oriapplydate = oriapplydate;
        }

        public Object getYinliancdcard() {
            return yinliancdcard;
        }

        public void setYinliancdcard(Object yinliancdcard) {
            this.yinliancdcard = yinliancdcard;
        }

        public String getAccepttime() {
            return accepttime;
        }

        public void setAccepttime(String accepttime) {
            this.accepttime = accepttime;
        }

        public Object getProvincecode() {
            return provincecode;
        }

        public void setProvincecode(Object provincecode) {
            this.provincecode = provincecode;
        }

        public String getTradeacco() {
            return tradeacco;
        }

        public void setTradeacco(String tradeacco) {
            this.tradeacco = tradeacco;
        }

        public String getFundacco() {
            return fundacco;
        }

        public void setFundacco(String fundacco) {
            this.fundacco = fundacco;
        }

        public String getConfirmstat() {
            return confirmstat;
        }

        public void setConfirmstat(String confirmstat) {
            this.confirmstat = confirmstat;
        }

        public String getFundname() {
            return fundname;
        }

        public void setFundname(String fundname) {
            this.fundname = fundname;
        }

        public Object getCityno() {
            return cityno;
        }

        public void setCityno(Object cityno) {
            this.cityno = cityno;
        }

        public String getFundcode() {
            return fundcode;
        }

        public void setFundcode(String fundcode) {
            this.fundcode = fundcode;
        }

        public String getApplydate() {
            return applydate;
        }

        public void setApplydate(String applydate) {
            this.applydate = applydate;
        }

        public Object getIdentityno() {
            return identityno;
        }

        public void setIdentityno(Object identityno) {
            this.identityno = identityno;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getApplyshare() {
            return applyshare;
        }

        public void setApplyshare(String applyshare) {
            this.applyshare = applyshare;
        }

        public String getCapitalmode() {
            return capitalmode;
        }

        public void setCapitalmode(String capitalmode) {
            this.capitalmode = capitalmode;
        }

        public Object getRemitno() {
            return remitno;
        }

        public void setRemitno(Object remitno) {
            this.remitno = remitno;
        }

        public String getBankacco() {
            return bankacco;
        }

        public void setBankacco(String bankacco) {
            this.bankacco = bankacco;
        }

        public String getBalancecoin() {
            return balancecoin;
        }

        public void setBalancecoin(String balancecoin) {
            this.balancecoin = balancecoin;
        }

        public String getCallingcode() {
            return callingcode;
        }

        public void setCallingcode(String callingcode) {
            this.callingcode = callingcode;
        }

        public String getConfirmflag() {
            return confirmflag;
        }

        public void setConfirmflag(String confirmflag) {
            this.confirmflag = confirmflag;
        }

        public String getApplytime() {
            return applytime;
        }

        public void setApplytime(String applytime) {
            this.applytime = applytime;
        }
    }
}
