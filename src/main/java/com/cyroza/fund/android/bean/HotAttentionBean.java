/*
 * Holds a list of hot items, each with a type, id, news type, sequence, title, URL and data, all
 * stored as strings. The list and every field are null until set, and nothing here sorts by SEQ or
 * validates the URL.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/* 今日最热关注 */
public class HotAttentionBean {
    /**
     * Stored and returned by reference with no copy, so all callers share one list.
     */
    private List<ParamBean> param;

    public List<ParamBean> getParam() {
        return param;
    }

    public void setParam(List<ParamBean> param) {
        this.param = param;
    }

    public static class ParamBean {

        /**
         * SEQ is a string, so ordering by it as text puts "10" before "9"; numeric order needs
         * parsing first.
         */
        private String HOT_TYPE;
        private String ID;
        private String NEWSTYPE;
        private String SEQ;
        private String TITLE;
        private String URL;
        private String data;

        public String getHOT_TYPE() {
            return HOT_TYPE;
        }

        public void setHOT_TYPE(String HOT_TYPE) {
            this.HOT_TYPE = HOT_TYPE;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNEWSTYPE() {
            return NEWSTYPE;
        }

        public void setNEWSTYPE(String NEWSTYPE) {
            this.NEWSTYPE = NEWSTYPE;
        }

        public String getSEQ() {
            return SEQ;
        }

        public void setSEQ(String SEQ) {
            this.SEQ = SEQ;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
