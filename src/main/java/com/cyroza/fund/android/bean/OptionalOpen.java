/*
 * Holds a code, a message and a list of ReturnListBean entries, each with six string fields and
 * two doubles, exposed through plain accessors that store and return values unchanged. The list is
 * shared by reference, not copied, and stays null until setReturnList runs.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class OptionalOpen {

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
     * Static nested with only the implicit constructor. Its strings start null, and F_NAV_UNIT and
     * F_AVGRETURN_DAY start at 0.0, which cannot be told apart from a real zero.
     */
    public static class ReturnListBean {

        private String OPMODE;
        private String FCODE;
        private String F_INFO_NAME;
        private String F_INFO_FIRSTINVESTTYPE;
        private double F_NAV_UNIT;
        private String F_INFO_WINDCODE;
        /**
         * Held as text; no date parsing or ordering is done here, so comparisons of these values
         * fall to callers.
         */
        private String PRICE_DATE;
        private double F_AVGRETURN_DAY;

        public String getFCODE() {
            return FCODE;
        }

        public void setFCODE(String FCODE) {
            this.FCODE = FCODE;
        }

        public double getF_AVGRETURN_DAY() {
            return F_AVGRETURN_DAY;
        }

        /**
         * The parameter shadows the field name exactly, as in every setter of this class, so the
         * this. prefix is required for the assignment to take effect.
         */
        public void setF_AVGRETURN_DAY(double F_AVGRETURN_DAY) {
            this.F_AVGRETURN_DAY = F_AVGRETURN_DAY;
        }

        public String getF_INFO_FIRSTINVESTTYPE() {
            return F_INFO_FIRSTINVESTTYPE;
        }

        public void setF_INFO_FIRSTINVESTTYPE(String F_INFO_FIRSTINVESTTYPE) {
            this.F_INFO_FIRSTINVESTTYPE = F_INFO_FIRSTINVESTTYPE;
        }

        public String getF_INFO_NAME() {
            return F_INFO_NAME;
        }

        public void setF_INFO_NAME(String F_INFO_NAME) {
            this.F_INFO_NAME = F_INFO_NAME;
        }

        public String getF_INFO_WINDCODE() {
            return F_INFO_WINDCODE;
        }

        public void setF_INFO_WINDCODE(String F_INFO_WINDCODE) {
            this.F_INFO_WINDCODE = F_INFO_WINDCODE;
        }

        public double getF_NAV_UNIT() {
            return F_NAV_UNIT;
        }

        public void setF_NAV_UNIT(double F_NAV_UNIT) {
            this.F_NAV_UNIT = F_NAV_UNIT;
        }

        public String getOPMODE() {
            return OPMODE;
        }

        public void setOPMODE(String OPMODE) {
            this.OPMODE = OPMODE;
        }

        public String getPRICE_DATE() {
            return PRICE_DATE;
        }

        public void setPRICE_DATE(String PRICE_DATE) {
            this.PRICE_DATE = PRICE_DATE;
        }
    }
}
