/*
 * Reply of the news list.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Keeps the item list at the root as returnList, and each item's fields and getters use upper-case
 * names such as TITLE and getTITLE().
 */
public class NewsModel {

    private String code;
    private String message;
    private List<ReturnListBean> returnList;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    public static class ReturnListBean {

        private String TITLE;
        private String URL;
        /**
         * A String, so ordering items by date needs parsing first.
         */
        private String PUBLISHDATE;

        public String getTITLE() {
            return TITLE;
        }

        public String getURL() {
            return URL;
        }

        public String getPUBLISHDATE() {
            return PUBLISHDATE;
        }
    }
}
