/*
 * Reply of a share advert: what a share shows.
 */
package com.cyroza.fund.android.bean;

/**
 * Keeps code and msg at the top level and the advert's fields one level down in DataBean; all
 * values are Strings and stay null unless set, since no setter or constructor here writes them.
 */
public class FundShareBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * status is plain text, so a caller tests it by string comparison, not as a boolean.
         */
        private String status;
        private String advertId;
        private String title;
        private String des;
        private String link;
        private String picture;

        public String getStatus() {
            return status;
        }

        public String getAdvertId() {
            return advertId;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getLink() {
            return link;
        }

        public String getPicture() {
            return picture;
        }
    }
}
