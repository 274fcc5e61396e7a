/*
 * Carries a holdings response as public fields: code, msg, and data wrapping a list of per-fund
 * entries.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundHoldListBean {

    public String code;
    public DataBean data;
    public String msg;

    /**
     * Non-static inner class, so every instance needs an enclosing FundHoldListBean.
     */
    public class DataBean {
        public List<FundHoldNewBean> results;

    }
    public class FundHoldNewBean {
        public String fundCode;
        public String fundName;
        public String holdAmount;
        public String pernetValue;
        public String pernetValueDate;
        public String shareCount;

    }
}
