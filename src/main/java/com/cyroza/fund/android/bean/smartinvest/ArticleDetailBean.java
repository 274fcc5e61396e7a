/*
 * Reply of the smart-invest article detail: the article's HTML content.
 */
package com.cyroza.fund.android.bean.smartinvest;

/**
 * Code and msg sit at the top level; the article's id, title and body sit under data.
 */
public class ArticleDetailBean {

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

        private String articleId;
        private String title;
        /**
         * The body is a markup String kept as received; this class neither escapes nor trims it.
         */
        private String content;

        public String getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
