/*
 * Holds a ranked fund list response: code, message and returnList of FundBean entries that add
 * return figures for several periods to the net-value fields also found in FundNetValue.FundBean.
 * Every value is a String with no parsing or checks, so sorting by any period means parsing the
 * text and deciding what to do with null or non-numeric values. Getters and setters only pass
 * references along and compute nothing from one another.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundOrder {

    private String code;
    private String message;
    private List<FundBean> returnList;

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
     * Returns the live list or null, and nothing here sorts or filters it; any ordering is
     * whatever the list was given.
     */
    public List<FundBean> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<FundBean> returnList) {
        this.returnList = returnList;
    }

    /**
     * A separate type from FundNetValue.FundBean even though eight field names match, so an
     * instance of one cannot be used where the other is expected.
     */
    public static class FundBean {

        /**
         * QUARTER has no comment and is carried as received; no method here reads it.
         */
        private String QUARTER;
        private String SHORTNAME;
        private String FSRQ;
        /**
         * RANK and the period fields are text, so comparing them as strings orders "10" before
         * "9"; numeric ordering needs parsing first, e.g. 9 < 10.
         */
        private String RANK;
        private String DWJZ;
        private String RN;
        private String RZDF;
        private String FCODE;
        private String SELECTED;// 是否被选中
        private String MONTH;//最近一月收益率
        private String SINCEFOUND;//成立来
        private String HALFYEAR;//最近半年
        private String THREEYEAR;//最近三年
        private String THISYEAR;//本年度
        /**
         * The accessors keep the spelling TWOYEA, as getTWOYEA and setTWOYEA, so callers must use
         * those exact names.
         */
        private String TWOYEA;//最近两年
        private String WEEK;//最近一周
        private String LASTYEAR;//最近一年
        /**
         * FIRSTINVESTTYPE is carried as received; nothing in this class reads or checks it.
         */
        private String FIRSTINVESTTYPE;

        public String getFIRSTINVESTTYPE() {
            return FIRSTINVESTTYPE;
        }

        public void setFIRSTINVESTTYPE(String FIRSTINVESTTYPE) {
            this.FIRSTINVESTTYPE = FIRSTINVESTTYPE;
        }

        /**
         * A text flag, compared as a string; it is not a boolean.
         */
        public String getSELECTED() {
            return SELECTED;
        }

        public void setSELECTED(String SELECTED) {
            this.SELECTED = SELECTED;
        }

        public String getQUARTER() {
            return QUARTER;
        }

        public void setQUARTER(String QUARTER) {
            this.QUARTER = QUARTER;
        }

        public String getDWJZ() {
            return DWJZ;
        }

        public void setDWJZ(String DWJZ) {
            this.DWJZ = DWJZ;
        }

        public String getFCODE() {
            return FCODE;
        }

        public void setFCODE(String FCODE) {
            this.FCODE = FCODE;
        }

        public String getFSRQ() {
            return FSRQ;
        }

        public void setFSRQ(String FSRQ) {
            this.FSRQ = FSRQ;
        }

        /**
         * The period fields (WEEK, MONTH, QUARTER, HALFYEAR, THISYEAR, LASTYEAR, TWOYEA,
         * THREEYEAR, SINCEFOUND) are independent values, and none is derived from another.
         */
        public String getHALFYEAR() {
            return HALFYEAR;
        }

        public void setHALFYEAR(String HALFYEAR) {
            this.HALFYEAR = HALFYEAR;
        }

        public String getLASTYEAR() {
            return LASTYEAR;
        }

        public void setLASTYEAR(String LASTYEAR) {
            this.LASTYEAR = LASTYEAR;
        }

        public String getMONTH() {
            return MONTH;
        }

        public void setMONTH(String MONTH) {
            this.MONTH = MONTH;
        }

        public String getRANK() {
            return RANK;
        }

        public void setRANK(String RANK) {
            this.RANK = RANK;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getRZDF() {
            return RZDF;
        }

        public void setRZDF(String RZDF) {
            this.RZDF = RZDF;
        }

        public String getSHORTNAME() {
            return SHORTNAME;
        }

        public void setSHORTNAME(String SHORTNAME) {
            this.SHORTNAME = SHORTNAME;
        }

        public String getSINCEFOUND() {
            return SINCEFOUND;
        }

        public void setSINCEFOUND(String SINCEFOUND) {
            this.SINCEFOUND = SINCEFOUND;
        }

        public String getTHISYEAR() {
            return THISYEAR;
        }

        public void setTHISYEAR(String THISYEAR) {
            this.THISYEAR = THISYEAR;
        }

        public String getTHREEYEAR() {
            return THREEYEAR;
        }

        public void setTHREEYEAR(String THREEYEAR) {
            this.THREEYEAR = THREEYEAR;
        }

        public String getTWOYEA() {
            return TWOYEA;
        }

        public void setTWOYEA(String TWOYEA) {
            this.TWOYEA = TWOYEA;
        }

        public String getWEEK() {
            return WEEK;
        }

        /**
         * Like every setter here, stores the value as given, including null or empty text, without
         * validation.
         */
        public void setWEEK(String WEEK) {
            this.WEEK = WEEK;
        }
    }
}
