/*
 * Carries one fund's display values as plain Strings and implements Serializable, so a whole
 * instance can be written with Java serialization, for example into an Android Bundle. The only
 * constructor fills seven values at once; the other fields start null and are filled afterwards
 * through their setters. No value is parsed, validated or derived, so all formatting and
 * arithmetic belong to callers.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;

public class Fund implements Serializable{
    private String fundName;
    private String fundCode;
    private String pernetvalue;
    private String publishDate;
    private String fundCurrencyValue;
    private String floatYK;
    private String amount;
    /**
     * Not set by the constructor. Like melonmethod, sharetype and usableremainshare, it stays null
     * unless its setter runs.
     */
    private String totalcapital;
    private String melonmethod;
    private String sharetype;
    private String marketvalue;
    private String navdate;
    //可用份额
    private String usableremainshare;

    public String getUsableremainshare() {
        return usableremainshare;
    }

    public void setUsableremainshare(String usableremainshare) {
        this.usableremainshare = usableremainshare;
    }

    public String getSharetype() {
        return sharetype;
    }

    public void setSharetype(String sharetype) {
        this.sharetype = sharetype;
    }

    public String getMelonmethod() {
        return melonmethod;
    }

    public void setMelonmethod(String melonmethod) {
        this.melonmethod = melonmethod;
    }

    public String getTotalcapital() {
        return totalcapital;
    }

    public void setTotalcapital(String totalcapital) {
        this.totalcapital = totalcapital;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFloatYK() {
        return floatYK;
    }

    public void setFloatYK(String floatYK) {
        this.floatYK = floatYK;
    }



    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getPernetvalue() {
        return pernetvalue;
    }

    public void setPernetvalue(String pernetvalue) {
        this.pernetvalue = pernetvalue;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getFundCurrencyValue() {
        return fundCurrencyValue;
    }

    public void setFundCurrencyValue(String fundCurrencyValue) {
        this.fundCurrencyValue = fundCurrencyValue;
    }


    /**
     * Takes seven Strings by position, so swapping two of them (for example fundName and fundCode)
     * still compiles and silently stores the wrong values. No null or format check is made.
     */
    public Fund(String fundName, String fundCode, String pernetvalue, String publishDate, String fundCurrencyValue, String floatYK, String amount) {
        this.fundName = fundName;
        this.fundCode = fundCode;
        this.pernetvalue = pernetvalue;
        this.publishDate = publishDate;
        this.fundCurrencyValue = fundCurrencyValue;
        this.floatYK = floatYK;
        this.amount = amount;
    }

}
