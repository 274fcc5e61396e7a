/*
 * Holds one gold price and its date as raw strings; both read as null until set, and no parsing
 * occurs.
 */
package com.cyroza.fund.android.bean;

/* 黄金的最新价格 */
public class GoldPriceBean {
    private String GOLDVALUE;//黄金价格
    private String GOLDDATE;//日期

    public String getGOLDVALUE() {
        return GOLDVALUE;
    }

    public void setGOLDVALUE(String GOLDVALUE) {
        this.GOLDVALUE = GOLDVALUE;
    }

    public String getGOLDDATE() {
        return GOLDDATE;
    }

    public void setGOLDDATE(String GOLDDATE) {
        this.GOLDDATE = GOLDDATE;
    }
}
