/*
 * Reply of the home page top notice.
 */
package com.cyroza.fund.android.bean;

/**
 * Carries both a success flag and a code, so a caller may test either; they are stored separately
 * and this class does not keep them in step.
 */
public class HomePageTopNoticeBean {

    /**
     * Primitive boolean, so it reads false when never set, the same as an explicit false.
     */
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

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

        private String title;
        private String noticeContent;

        public String getTitle() {
            return title;
        }

        public String getNoticeContent() {
            return noticeContent;
        }
    }
}
