/*
 * Models a response listing funds. It holds an integer error code and count, an error message, an
 * extra text value, and a list of DatasBean rows. Field names copy the payload keys exactly,
 * capitals and underscores included, so a mapper that matches by field name depends on them
 * staying unchanged. Data goes in through setters and comes out through getters, with no checks.
 * TotalCount is stored as sent and is not the row count: the sample reports 21 while its Datas
 * holds 19 entries, so loops should use the list size.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundAIP {

    /**
     * ErrCode : 0
     * ErrMsg : null
     * TotalCount : 21
     * Expansion : null
     * Datas : [{"FCODE":"519727","SHORTNAME":"交银稳健","FSRQ":"2017-04-01","DWJZ":"1.0000","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519724","SHORTNAME":"交银成长","FSRQ":"2017-04-01","DWJZ":"1.0680","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519723","SHORTNAME":"交银精选","FSRQ":"2017-03-31","DWJZ":"0.7386","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519722","SHORTNAME":"交银先锋","FSRQ":"2017-04-01","DWJZ":"0.8039","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519712","SHORTNAME":"交银新生活力","FSRQ":"2017-03-31","DWJZ":"1.1411","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519711","SHORTNAME":"交银阿尔法","FSRQ":"2017-04-01","DWJZ":"1.3121","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519698","SHORTNAME":"交银货币A","FSRQ":"2017-04-01","DWJZ":"1.0000","DT_2N":"周一","DT_3N":"周二","DT_5N":"周四","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519697","SHORTNAME":"交银优势行业","FSRQ":"2017-04-01","DWJZ":"1.0433","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519695","SHORTNAME":"交银优享","FSRQ":"2017-04-01","DWJZ":"1.0379","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519694","SHORTNAME":"交银精华","FSRQ":"2017-04-01","DWJZ":"0.5859","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519693","SHORTNAME":"交银增利","FSRQ":"2017-04-01","DWJZ":"0.4339","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519692","SHORTNAME":"交银蓝筹","FSRQ":"2017-04-01","DWJZ":"0.8750","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519688","SHORTNAME":"交银主题A","FSRQ":"2017-04-01","DWJZ":"0.6040","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519686","SHORTNAME":"交银精锐","FSRQ":"2017-04-01","DWJZ":"0.8311","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519677","SHORTNAME":"交银优选","FSRQ":"2017-04-01","DWJZ":"0.9124","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519671","SHORTNAME":"交银稳健增长","FSRQ":"2017-04-01","DWJZ":"0.7776","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519664","SHORTNAME":"交银货币B","FSRQ":"2017-04-01","DWJZ":"1.0000","DT_2N":"周一","DT_3N":"周二","DT_5N":"周四","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519655","SHORTNAME":"交银成长30","FSRQ":"2017-04-01","DWJZ":"0.0332","DT_2N":"周一","DT_3N":"周二","DT_5N":"周三","ISBUY":"1","DTZT":"1","BUY":true},{"FCODE":"519632","SHORTNAME":"交银品质升级","FSRQ":"2017-04-01","DWJZ":"1.0550","DT_2N":"周五","DT_3N":"周六","DT_5N":"周一","ISBUY":"1","DTZT":"1","BUY":true}]
     */

    private int ErrCode;
    /**
     * Null in the sample, so display code must handle a missing message. ErrCode, just above, is
     * an int and so reads 0 until it is set.
     */
    private String ErrMsg;
    /**
     * A primitive int: it reads 0 before anything sets it, and that cannot be told apart from an
     * explicit zero.
     */
    private int TotalCount;
    /**
     * Null in the sample. It is typed as String, so only text can be stored here.
     */
    private String Expansion;
    /**
     * Null until set, and may hold fewer rows than TotalCount.
     */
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

    public List<DatasBean> getDatas() {
        return Datas;
    }

    public void setDatas(List<DatasBean> Datas) {
        this.Datas = Datas;
    }

    /**
     * One row holding a code, a short name, a date and a value, three day-of-week labels, and
     * three flags. ISBUY and DTZT are Strings ("1" in the sample), while BUY is a real boolean, so
     * the two kinds of flag need different checks: compare the Strings with "1".equals(...) and
     * read BUY directly. The day labels are plain text as sent; there is no date logic here.
     */
    public static class DatasBean {
        /**
         * FCODE : 519727
         * SHORTNAME : 交银稳健
         * FSRQ : 2017-04-01
         * DWJZ : 1.0000
         * DT_2N : 周五
         * DT_3N : 周六
         * DT_5N : 周一
         * ISBUY : 1
         * DTZT : 1
         * BUY : true
         */

        private String FCODE;
        private String SHORTNAME;
        private String FSRQ;
        private String DWJZ;
        /**
         * Absent from every sample row, so it stays null unless a setter or mapper fills it.
         * Readers must null-check it.
         */
        private String DT_1N;
        private String DT_2N;
        private String DT_3N;
        private String DT_5N;
        private String ISBUY;
        private String DTZT;
        /**
         * A primitive boolean: it reads false both when the payload says false and before any
         * value is set.
         */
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

        public String getFSRQ() {
            return FSRQ;
        }

        public void setFSRQ(String FSRQ) {
            this.FSRQ = FSRQ;
        }

        public String getDWJZ() {
            return DWJZ;
        }

        public void setDWJZ(String DWJZ) {
            this.DWJZ = DWJZ;
        }

        public String getDT_2N() {
            return DT_2N;
        }

        public String getDT_3N() {
            return DT_3N;
        }

        public String getDT_5N() {
            return DT_5N;
        }

        public String getISBUY() {
            return ISBUY;
        }

        public void setISBUY(String ISBUY) {
            this.ISBUY = ISBUY;
        }

        public String getDTZT() {
            return DTZT;
        }

        public void setDTZT(String DTZT) {
            this.DTZT = DTZT;
        }

        /**
         * The boolean accessor uses the is prefix; there is no getBUY.
         */
        public boolean isBUY() {
            return BUY;
        }

        public void setBUY(boolean BUY) {
            this.BUY = BUY;
        }

        /**
         * Returns null for rows like the sample's, which carry no DT_1N key.
         */
        public String getDT_1N() {
            return DT_1N;
        }

        public void setDT_1N(String DT_1N) {
            this.DT_1N = DT_1N;
        }

        /**
         * Stores the label text unchecked. Nothing ties it to DT_2N or DT_3N, so the three labels
         * can disagree.
         */
        public void setDT_5N(String DT_5N) {
            this.DT_5N = DT_5N;
        }

        public void setDT_3N(String DT_3N) {
            this.DT_3N = DT_3N;
        }

        public void setDT_2N(String DT_2N) {
            this.DT_2N = DT_2N;
        }
    }
}
