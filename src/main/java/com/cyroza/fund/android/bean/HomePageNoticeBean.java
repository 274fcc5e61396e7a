/*
 * Holds a notice-list response with code, msg and a list of notices whose fields, dates and
 * version included, are all plain strings.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class HomePageNoticeBean {

    public String code;
    public String msg;
    public List<Notice> data;

    public class Notice {
        public String createName;
        public String createTime;
        public String createUserId;
        public String id;
        public String noticeDate;
        public String status;
        public String title;
        public String updateTime;
        public String version;
    }
}
