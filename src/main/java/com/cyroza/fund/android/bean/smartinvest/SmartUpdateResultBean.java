/*
 * Reply of a smart-invest plan create or edit: the plan id.
 */
package com.cyroza.fund.android.bean.smartinvest;

public class SmartUpdateResultBean {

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

        private int investId;

        public int getInvestId() {
            return investId;
        }
    }
}
