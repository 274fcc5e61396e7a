/*
 * Reply of the gold price history.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Same shape as the other list replies: code and msg at top, and data.results holding
 * GoldPriceBean items, returned as the stored list, not a copy.
 */
public class GoldPriceListBean {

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

        private List<GoldPriceBean> results;

        public List<GoldPriceBean> getResults() {
            return results;
        }
    }
}
