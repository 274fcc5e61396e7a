/*
 * Holds a status code, a message, a record count and a list of ReturnlistBean rows, all as plain
 * fields behind getters and setters. Nothing here fills or checks the values, so whatever creates
 * an instance must call each setter, and every field stays null until then. The outer object and
 * its nested rows share nothing except the list reference held in returnlist. Every value is kept
 * as text, counts and dates included, so any arithmetic or comparison requires the caller to parse
 * it first.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * No constructor, equals, hashCode or toString is declared, so instances come from the implicit
 * no-argument constructor, and two instances with identical fields are still unequal under equals.
 */
public class ResultS005 {

    private String code;
    private String message;
    /**
     * Kept as a String rather than a number, so a caller wanting a count must parse it:
     * Integer.parseInt("25") gives 25, while a null or non-numeric value throws
     * NumberFormatException, so check before parsing.
     */
    private String totalrecords;
    /**
     * Never initialized here, so it stays null until setReturnlist runs; check it for null before
     * looping over it.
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

    public String getTotalrecords() {
        return totalrecords;
    }

    public void setTotalrecords(String totalrecords) {
        this.totalrecords = totalrecords;
    }

    /**
     * Returns the stored list object itself, not a copy, so adding or removing rows through the
     * result changes this bean's contents.
     */
    public List<ReturnlistBean> getReturnlist() {
        return returnlist;
    }

    /**
     * Stores the given reference as is, with no copy and no null check, so later changes the
     * caller makes to that list show up here.
     */
    public void setReturnlist(List<ReturnlistBean> returnlist) {
        this.returnlist = returnlist;
    }

    /**
     * Static nested class, so rows can be created without an outer ResultS005 instance; a row
     * holds no link back to the outer object and carries thirty text fields.
     */
    public static class ReturnlistBean {

        private String fundacco;
        private String fundcode;
        private String sharetype;
        /**
         * Date-named fields such as confirmdate, enrolldate and exdividenddate are plain Strings
         * with no format enforced, so sorting or comparing them depends on whatever text the
         * setters were given.
         */
        private String confirmdate;
        private String occurbankacco;
        private String fundname;
        private String tradeacco;
        private String enrolldate;
        /**
         * Numeric-looking values in this row are held as text too, so compare them only after
         * parsing: as Strings "9".compareTo("10") is positive, which would sort 9 after 10.
         */
        private String balancecoin;
        private String bonusshare;
        private String factbonussum;
        private String bonustotalsum;
        private String meloncutting;
        private String poundage;
        private String exdividenddate;
        private String incometax;
        private String enrollshare;
        private String netvalue;
        private String sumperbonus;
        private String shareperbonus;
        private String occurbankno;
        private String bankname;
        private String agencytype;
        private String bankacco;
        /**
         * melonmethod and melonmethodStr are independent fields. No code here derives one from the
         * other, so setting one leaves the other unchanged, and both must be set if both are read.
         */
        private String melonmethod;
        private String melonmethodStr;
        private String taconfirmserial;
        /**
         * freezeshare and freezesum, like every field in this row, default to null, so code that
         * formats them for display must handle the unset case.
         */
        private String freezeshare;
        private String freezesum;
        private String agencyno;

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

        public String getSharetype() {
            return sharetype;
        }

        public void setSharetype(String sharetype) {
            this.sharetype = sharetype;
        }

        public String getConfirmdate() {
            return confirmdate;
        }

        public void setConfirmdate(String confirmdate) {
            this.confirmdate = confirmdate;
        }

        public String getOccurbankacco() {
            return occurbankacco;
        }

        public void setOccurbankacco(String occurbankacco) {
            this.occurbankacco = occurbankacco;
        }

        public String getFundname() {
            return fundname;
        }

        public void setFundname(String fundname) {
            this.fundname = fundname;
        }

        public String getTradeacco() {
            return tradeacco;
        }

        public void setTradeacco(String tradeacco) {
            this.tradeacco = tradeacco;
        }

        public String getEnrolldate() {
            return enrolldate;
        }

        public void setEnrolldate(String enrolldate) {
            this.enrolldate = enrolldate;
        }

        public String getBalancecoin() {
            return balancecoin;
        }

        public void setBalancecoin(String balancecoin) {
            this.balancecoin = balancecoin;
        }

        public String getBonusshare() {
            return bonusshare;
        }

        public void setBonusshare(String bonusshare) {
            this.bonusshare = bonusshare;
        }

        public String getFactbonussum() {
            return factbonussum;
        }

        public void setFactbonussum(String factbonussum) {
            this.factbonussum = factbonussum;
        }

        public String getBonustotalsum() {
            return bonustotalsum;
        }

        public void setBonustotalsum(String bonustotalsum) {
            this.bonustotalsum = bonustotalsum;
        }

        public String getMeloncutting() {
            return meloncutting;
        }

        public void setMeloncutting(String meloncutting) {
            this.meloncutting = meloncutting;
        }

        public String getPoundage() {
            return poundage;
        }

        public void setPoundage(String poundage) {
            this.poundage = poundage;
        }

        public String getExdividenddate() {
            return exdividenddate;
        }

        public void setExdividenddate(String exdividenddate) {
            this.exdividenddate = exdividenddate;
        }

        public String getIncometax() {
            return incometax;
        }

        public void setIncometax(String incometax) {
            this.incometax = incometax;
        }

        public String getEnrollshare() {
            return enrollshare;
        }

        public void setEnrollshare(String enrollshare) {
            this.enrollshare = enrollshare;
        }

        public String getNetvalue() {
            return netvalue;
        }

        public void setNetvalue(String netvalue) {
            this.netvalue = netvalue;
        }

        public String getSumperbonus() {
            return sumperbonus;
        }

        public void setSumperbonus(String sumperbonus) {
            this.sumperbonus = sumperbonus;
        }

        public String getShareperbonus() {
            return shareperbonus;
        }

        public void setShareperbonus(String shareperbonus) {
            this.shareperbonus = shareperbonus;
        }

        public String getOccurbankno() {
            return occurbankno;
        }

        public void setOccurbankno(String occurbankno) {
            this.occurbankno = occurbankno;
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

        public String getMelonmethod() {
            return melonmethod;
        }

        public void setMelonmethod(String melonmethod) {
            this.melonmethod = melonmethod;
        }

        public String getMelonmethodStr() {
            return melonmethodStr;
        }

        public void setMelonmethodStr(String melonmethodStr) {
            this.melonmethodStr = melonmethodStr;
        }

        public String getTaconfirmserial() {
            return taconfirmserial;
        }

        public void setTaconfirmserial(String taconfirmserial) {
            this.taconfirmserial = taconfirmserial;
        }

        public String getFreezeshare() {
            return freezeshare;
        }

        public void setFreezeshare(String freezeshare) {
            this.freezeshare = freezeshare;
        }

        public String getFreezesum() {
            return freezesum;
        }

        public void setFreezesum(String freezesum) {
            this.freezesum = freezesum;
        }

        public String getAgencyno() {
            return agencyno;
        }

        /**
         * Like every other setter in the row, this overwrites the value without validation, and
         * passing null clears it.
         */
        public void setAgencyno(String agencyno) {
            this.agencyno = agencyno;
        }
    }
}
