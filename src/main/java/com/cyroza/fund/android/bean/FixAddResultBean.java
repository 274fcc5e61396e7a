/*
 * Reply of a fixed-investment plan create: the agreement number.
 */
package com.cyroza.fund.android.bean;

public class FixAddResultBean {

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

    /**
     * data carries only xyh. When data is absent, getData() returns null, so read getXyh() only
     * after checking getData().
     */
    public static class DataBean {

        private String xyh;

        public String getXyh() {
            return xyh;
        }
    }
}
