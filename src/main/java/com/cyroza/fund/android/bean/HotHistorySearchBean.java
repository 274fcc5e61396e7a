/*
 * Holds a list of fund entries with the same six string fields as HotFundBean.ParamBean, but as
 * its own type with no JSON factory method. The two ParamBean classes are unrelated types, so a
 * list of one cannot be assigned to a list of the other, and converting means copying field by
 * field.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/* 热门基金 */
public class HotHistorySearchBean {
    private List<ParamBean> param;

    public List<ParamBean> getParam() {
        return param;
    }

    public void setParam(List<ParamBean> param) {
        this.param = param;
    }

    public static class ParamBean {

        /**
         * FAVGRETURN is text, so "9.5" sorts after "10.2" as a string although it is smaller;
         * numeric ranking needs parsing first.
         */
        private String FAVGRETURN;
        private String FINFOFIRSTINVESTTYPE;
        private String FINFONAME;
        private String FINFOWINDCODE;
        private String FINFOWINDCODE1;
        private String HOTSEQ;

        public String getFINFONAME() {
            return FINFONAME;
        }

        public void setFINFONAME(String FINFONAME) {
            this.FINFONAME = FINFONAME;
        }

        public String getFINFOWINDCODE1() {
            return FINFOWINDCODE1;
        }

        public void setFINFOWINDCODE1(String FINFOWINDCODE1) {
            this.FINFOWINDCODE1 = FINFOWINDCODE1;
        }

        public String getFINFOWINDCODE() {
            return FINFOWINDCODE;
        }

        public void setFINFOWINDCODE(String FINFOWINDCODE) {
            this.FINFOWINDCODE = FINFOWINDCODE;
        }

        public String getFINFOFIRSTINVESTTYPE() {
            return FINFOFIRSTINVESTTYPE;
        }

        public void setFINFOFIRSTINVESTTYPE(String FINFOFIRSTINVESTTYPE) {
            this.FINFOFIRSTINVESTTYPE = FINFOFIRSTINVESTTYPE;
        }

        public String getHOTSEQ() {
            return HOTSEQ;
        }

        public void setHOTSEQ(String HOTSEQ) {
            this.HOTSEQ = HOTSEQ;
        }

        public String getFAVGRETURN() {
            return FAVGRETURN;
        }

        public void setFAVGRETURN(String FAVGRETURN) {
            this.FAVGRETURN = FAVGRETURN;
        }
    }
}
