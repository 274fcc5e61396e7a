/*
 * Holds a notice popup response: id, title, content, a button count, and for each of a left and
 * right button its name, URL and link type, all as strings.
 */
package com.cyroza.fund.android.bean;

/**
 * 用户查询公告
 */

public class CurrentNoticeBean {
    public String code;
    public String msg;
    public DataBean data;

    public class DataBean {
        public String noticeId;
        public String popupTitle;
        public String popupContent;
        public String buttonCount;
        public String buttonLeftName;
        public String buttonLeftUrl;
        public String buttonLeftLinkType;
        public String buttonRightName;
        public String buttonRightUrl;
        public String buttonRightLinkType;
    }
}
