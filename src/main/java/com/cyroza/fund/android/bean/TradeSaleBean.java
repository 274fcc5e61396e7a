/*
 * Holds code, msg and a DataBean of three Strings, with no success field. DataBean needs an
 * enclosing instance.
 */
package com.cyroza.fund.android.bean;

public class TradeSaleBean {

    public DataBean data;
    public String code;
    public String msg;

    public class DataBean {

        public String applyserial;
        public String requestdate;
        public String acceptdate;
    }
}
