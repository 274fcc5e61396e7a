/*
 * Holds a hot-fund list and builds it from JSON with Gson. objectFromData parses a whole response
 * into this class, and ParamBean.objectFromData parses a single element. Gson fills fields by
 * reflection and matches JSON keys to field names case-sensitively, so the upper-case names must
 * match the keys exactly; keys without a field are skipped, and missing keys leave fields null.
 */
package com.cyroza.fund.android.bean;

import com.google.gson.Gson;

import java.util.List;

/* 热门基金 */
public class HotFundBean {
    private List<ParamBean> param;

    /**
     * Creates a new Gson on each call; malformed JSON throws JsonSyntaxException instead of
     * returning null, while a null string yields null.
     */
    public static HotFundBean objectFromData(String str) {
        return new Gson().fromJson(str, HotFundBean.class);
    }

    public List<ParamBean> getParam() {
        return param;
    }

    public void setParam(List<ParamBean> param) {
        this.param = param;
    }

    public static class ParamBean {

        /**
         * FINFOWINDCODE and FINFOWINDCODE1 are separate fields, and neither is derived from the
         * other.
         */
        private String FAVGRETURN;
        private String FINFOFIRSTINVESTTYPE;
        private String FINFONAME;
        private String FINFOWINDCODE;
        private String FINFOWINDCODE1;
        private String HOTSEQ;

        public static ParamBean objectFromData(String str) {
            return new Gson().fromJson(str, ParamBean.class);
        }

        public String getFAVGRETURN() {
            return FAVGRETURN;
        }

        public void setFAVGRETURN(String FAVGRETURN) {
            this.FAVGRETURN = FAVGRETURN;
        }

        public String getFINFOFIRSTINVESTTYPE() {
            return FINFOFIRSTINVESTTYPE;
        }

        public void setFINFOFIRSTINVESTTYPE(String FINFOFIRSTINVESTTYPE) {
            this.FINFOFIRSTINVESTTYPE = FINFOFIRSTINVESTTYPE;
        }

        public String getFINFONAME() {
            return FINFONAME;
        }

        public void setFINFONAME(String FINFONAME) {
            this.FINFONAME = FINFONAME;
        }

        public String getFINFOWINDCODE() {
            return FINFOWINDCODE;
        }

        public void setFINFOWINDCODE(String FINFOWINDCODE) {
            this.FINFOWINDCODE = FINFOWINDCODE;
        }

        public String getFINFOWINDCODE1() {
            return FINFOWINDCODE1;
        }

        public void setFINFOWINDCODE1(String FINFOWINDCODE1) {
            this.FINFOWINDCODE1 = FINFOWINDCODE1;
        }

        public String getHOTSEQ() {
            return HOTSEQ;
        }

        public void setHOTSEQ(String HOTSEQ) {
            this.HOTSEQ = HOTSEQ;
        }
    }
}
