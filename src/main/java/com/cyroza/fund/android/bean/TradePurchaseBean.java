/*
 * Holds code, msg and success plus a DataBean of four Strings. DataBean is non-static, so creating
 * one needs an enclosing TradePurchaseBean.
 */
package com.cyroza.fund.android.bean;

public class TradePurchaseBean {

    public DataBean data;
    public String code;
    public String msg;
    public String success;

    public class DataBean {
        public String bankurl;
        public String applyserial;
        public String requestdate;
        public String capitalmode;
    }

}
