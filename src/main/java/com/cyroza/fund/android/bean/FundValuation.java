/*
 * Holds a fund valuation response with an integer error code, a message, a total count, an
 * Expansion string and a list of DatasBean entries. ErrCode and TotalCount are primitive ints, so
 * when never set they read as 0 rather than null, and that cannot be told apart from an explicit
 * zero.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundValuation {

    private int ErrCode;
    private String ErrMsg;
    private int TotalCount;
    private String Expansion;
    private List<DatasBean> Datas;

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    /**
     * TotalCount is stored independently of Datas, and nothing here keeps it equal to the list
     * size, so the two can differ.
     */
    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getExpansion() {
        return Expansion;
    }

    public void setExpansion(String Expansion) {
        this.Expansion = Expansion;
    }

    /**
     * Returns the stored list or null; the list is not copied.
     */
    public List<DatasBean> getDatas() {
        return Datas;
    }

    public void setDatas(List<DatasBean> Datas) {
        this.Datas = Datas;
    }

    public static class DatasBean {

        private String FCODE;
        private String SHORTNAME;
        private String GZTIME;
        private String GSZ;
        private String GSZZL;
        /**
         * ISBUY is text while BUY is a boolean. The class never derives one from the other, so
         * setting one leaves the other unchanged, and BUY stays false until set.
         */
        private String ISBUY;
        private boolean BUY;

        public String getFCODE() {
            return FCODE;
        }

        public void setFCODE(String FCODE) {
            this.FCODE = FCODE;
        }

        public String getSHORTNAME() {
            return SHORTNAME;
        }

        public void setSHORTNAME(String SHORTNAME) {
            this.SHORTNAME = SHORTNAME;
        }

        public String getGZTIME() {
            return GZTIME;
        }

        public void setGZTIME(String GZTIME) {
            this.GZTIME = GZTIME;
        }

        public String getGSZ() {
            return GSZ;
        }

        public void setGSZ(String GSZ) {
            this.GSZ = GSZ;
        }

        public String getGSZZL() {
            return GSZZL;
        }

        public void setGSZZL(String GSZZL) {
            this.GSZZL = GSZZL;
        }

        public String getISBUY() {
            return ISBUY;
        }

        public void setISBUY(String ISBUY) {
            this.ISBUY = ISBUY;
        }

        /**
         * The boolean getter uses the is prefix, so the accessor pair is isBUY and setBUY.
         */
        public boolean isBUY() {
            return BUY;
        }

        public void setBUY(boolean BUY) {
            this.BUY = BUY;
        }
    }
}
