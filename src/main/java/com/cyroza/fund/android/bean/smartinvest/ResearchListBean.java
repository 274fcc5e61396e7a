/*
 * Reply of the smart-invest research list: a page of research articles.
 */
package com.cyroza.fund.android.bean.smartinvest;

import java.util.List;

/**
 * Same paging layout as the radar list, with each entry also carrying abstractInfo and imgUrl.
 */
public class ResearchListBean {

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
         * int counts, so missing values read as 0.
         */
        private int currentPage;
        private int totalPage;
        private List<ResultsBean> results;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Returns the stored list for this reply's page only; the bean holds nothing from earlier
         * pages.
         */
        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private String articleId;
            private String title;
            private String abstractInfo;
            /**
             * Kept as a String; the class does not check it.
             */
            private String imgUrl;
            /**
             * A long, so it reads 0 when absent, unlike the String fields, which read null.
             */
            private long createTime;

            public String getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getAbstractInfo() {
                return abstractInfo;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
