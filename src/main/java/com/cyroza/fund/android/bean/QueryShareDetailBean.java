/*
 * Holds code, msg and one DataBean whose seven values are all strings, numeric-looking ones
 * included. Callers must parse them before doing arithmetic, and creating the non-static DataBean
 * needs an outer instance.
 */
package com.cyroza.fund.android.bean;

/**
 * @project份额信息查询
 *
 */
public class QueryShareDetailBean {

    public String code;
    public DataBean data;
    public String msg;

    public class DataBean {

        public String holdAmount;
        public String pernetValue;
        public String pernetValueDate;
        public String shareCount;
        public String totalAmount;
        public String unconfirmedAmount;
        public String usableRemainShare;
    }
}
