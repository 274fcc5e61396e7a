/*
 * Holds a fund net-value list response: message and code strings plus returnList, a list of
 * FundBean entries made up of text fields for one fund each. Values stay as Strings with no
 * parsing, so dates, ranks and rates need converting by the caller, and fields that were never set
 * are null.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundNetValue {

    private String message;
    private String code;
    private List<FundBean> returnList;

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

    /**
     * Returns the stored list itself, or null if it was never set, and changes made through it
     * alter this object.
     */
    public List<FundBean> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<FundBean> returnList) {
        this.returnList = returnList;
    }

    /**
     * Static nested, so entries can be created without a FundNetValue. It shares field names with
     * FundOrder.FundBean, but the two types are unrelated, and moving data between them means
     * copying each field.
     */
    public static class FundBean {

        /**
         * SELECTED is a String, so selection state is compared as text rather than read as a
         * boolean.
         */
        private String SELECTED;// 是否被选中
        private String SHORTNAME;//基金简称
        private String FSRQ;//净值日期
        private String RANK;//排名
        private String DWJZ;//单位净值
        private String RN;
        /**
         * RZDF is text, so sorting by it as a string gives lexical order, not numeric order.
         */
        private String RZDF;//日增长率
        private String FCODE;//基金代码

        public String getSELECTED() {
            return SELECTED;
        }

        public void setSELECTED(String SELECTED) {
            this.SELECTED = SELECTED;
        }

        public String getFSRQ() {
            return FSRQ;
        }

        public void setFSRQ(String FSRQ) {
            this.FSRQ = FSRQ;
        }

        public String getRANK() {
            return RANK;
        }

        public void setRANK(String RANK) {
            this.RANK = RANK;
        }

        public String getDWJZ() {
            return DWJZ;
        }

        public void setDWJZ(String DWJZ) {
            this.DWJZ = DWJZ;
        }

        public String getSHORTNAME() {
            return SHORTNAME;
        }

        public void setSHORTNAME(String SHORTNAME) {
            this.SHORTNAME = SHORTNAME;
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

        public String getFCODE() {
            return FCODE;
        }

        public void setFCODE(String FCODE) {
            this.FCODE = FCODE;
        }
    }
}
