/*
 * Reply of the gold trade records.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Holds GoldTradingRecordBean items in data.results beside code and msg; check getData() and
 * getResults() for null before iterating, as neither is set here.
 */
public class GoldTradingRecordListBean {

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

        private List<GoldTradingRecordBean> results;

        public List<GoldTradingRecordBean> getResults() {
            return results;
        }
    }
}
