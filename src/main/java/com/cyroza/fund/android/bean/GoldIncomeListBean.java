/*
 * Reply of the gold income list.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Wraps GoldIncomeBean entries under data.results; getResults() returns that list itself, results
 * is null when absent, and a null data makes the chain throw.
 */
public class GoldIncomeListBean {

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

        private List<GoldIncomeBean> results;

        public List<GoldIncomeBean> getResults() {
            return results;
        }
    }
}
