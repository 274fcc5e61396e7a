/*
 * Holds a code, a message and a list of ReturnListBean entries, each with six string fields and
 * two doubles, all set and read through plain accessors. Setters store values unchanged and
 * getters return them unchanged. The list is therefore shared by reference, and it is null until
 * set.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class OptionalCurrency {

    private String code;
    private String message;
    private List<ReturnListBean> returnList;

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

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<ReturnListBean> returnList) {
        this.returnList = returnList;
    }

    /**
     * Static nested with only the implicit constructor, so its strings start null and its two
     * doubles start at 0.0.
     */
    public static class ReturnListBean {

        private String OPMODE;
        private String FCODE;
        private String F_INFO_NAME;
        private String F_INFO_FIRSTINVESTTYPE;
        /**
         * Primitive double, so a missing value reads as 0.0 and cannot be told apart from a real
         * zero; a null cannot be stored here.
         */
        private double F_INFO_YEARLYROE;
        private double F_INFO_UNITYIELD;
        private String F_INFO_BGNDATE;
        private String F_INFO_WINDCODE;

        public String getF_INFO_NAME() {
            return F_INFO_NAME;
        }

        /**
         * Every setter in this class names its parameter exactly like the field, so the this.
         * prefix is what makes each assignment reach the field.
         */
        public void setF_INFO_NAME(String F_INFO_NAME) {
            this.F_INFO_NAME = F_INFO_NAME;
        }

        public String getFCODE() {
            return FCODE;
        }

        public void setFCODE(String FCODE) {
            this.FCODE = FCODE;
        }

        public String getF_INFO_BGNDATE() {
            return F_INFO_BGNDATE;
        }

        public void setF_INFO_BGNDATE(String F_INFO_BGNDATE) {
            this.F_INFO_BGNDATE = F_INFO_BGNDATE;
        }

        public String getF_INFO_FIRSTINVESTTYPE() {
            return F_INFO_FIRSTINVESTTYPE;
        }

        public void setF_INFO_FIRSTINVESTTYPE(String F_INFO_FIRSTINVESTTYPE) {
            this.F_INFO_FIRSTINVESTTYPE = F_INFO_FIRSTINVESTTYPE;
        }

        public double getF_INFO_UNITYIELD() {
            return F_INFO_UNITYIELD;
        }

        public void setF_INFO_UNITYIELD(double F_INFO_UNITYIELD) {
            this.F_INFO_UNITYIELD = F_INFO_UNITYIELD;
        }

        public String getF_INFO_WINDCODE() {
            return F_INFO_WINDCODE;
        }

        public void setF_INFO_WINDCODE(String F_INFO_WINDCODE) {
            this.F_INFO_WINDCODE = F_INFO_WINDCODE;
        }

        public double getF_INFO_YEARLYROE() {
            return F_INFO_YEARLYROE;
        }

        public void setF_INFO_YEARLYROE(double F_INFO_YEARLYROE) {
            this.F_INFO_YEARLYROE = F_INFO_YEARLYROE;
        }

        public String getOPMODE() {
            return OPMODE;
        }

        public void setOPMODE(String OPMODE) {
            this.OPMODE = OPMODE;
        }
    }
}
