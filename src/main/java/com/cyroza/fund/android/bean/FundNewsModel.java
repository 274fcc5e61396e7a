/*
 * Reply of a fund's news list.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Holds a status pair (code, msg) beside a data wrapper whose results list carries the news items;
 * reaching an item takes getData().getResults(), and a null data makes that chain throw
 * NullPointerException.
 */
public class FundNewsModel {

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
         * Null when never set; the getter hands back this same list, not a copy.
         */
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private String newsId;
            private String title;
            private String publishDate;

            public String getNewsId() {
                return newsId;
            }

            public String getTitle() {
                return title;
            }

            public String getPublishDate() {
                return publishDate;
            }
        }
    }
}
