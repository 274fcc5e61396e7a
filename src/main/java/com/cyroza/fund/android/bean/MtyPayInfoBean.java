/*
 * Public fields hold code, msg and data; the non-static inner DataBean holds three strings.
 */
package com.cyroza.fund.android.bean;

public class MtyPayInfoBean {

    public DataBean data;
    public String code;
    public String msg;

    public class DataBean {

        public String mtyAmount;
        public String mtyRate;
        public String mtyPayStatus;

    }
}
