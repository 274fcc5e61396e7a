/*
 * Holds a fund grade list response: code, message and a list of fund rows, each with uppercase
 * text fields and plain getters and setters. The list sits directly on the top-level object, with
 * no results wrapper between them.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundGrade {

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
     * Returns the stored list itself rather than a copy; null if never set.
     */
    public List<FundBean> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<FundBean> returnList) {
        this.returnList = returnList;
    }

    public static class FundBean {

        /**
         * SELECTED sits outside the sample comment below and has no sample value; it is null
         * unless set.
         */
        private String SELECTED;

        /**
         * FCODE : 290015
         * RN : 1
         * FLEVEL : 1
         * SHORTNAME : 大成优选混合
         * STARLEVEL : 3
         */

        private String FCODE;
        private String RN;
        private String FLEVEL;
        private String SHORTNAME;
        /**
         * STARLEVEL and FLEVEL are text, so comparing "10" with "3" as strings puts "10" first;
         * parse them before ranking.
         */
        private String STARLEVEL;

        public String getSELECTED() {
            return SELECTED;
        }

        public void setSELECTED(String SELECTED) {
            this.SELECTED = SELECTED;
        }

        public String getFCODE() {
            return FCODE;
        }

        public void setFCODE(String FCODE) {
            this.FCODE = FCODE;
        }

        public String getFLEVEL() {
            return FLEVEL;
        }

        public void setFLEVEL(String FLEVEL) {
            this.FLEVEL = FLEVEL;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getSHORTNAME() {
            return SHORTNAME;
        }

        public void setSHORTNAME(String SHORTNAME) {
            this.SHORTNAME = SHORTNAME;
        }

        public String getSTARLEVEL() {
            return STARLEVEL;
        }

        public void setSTARLEVEL(String STARLEVEL) {
            this.STARLEVEL = STARLEVEL;
        }
    }
}
