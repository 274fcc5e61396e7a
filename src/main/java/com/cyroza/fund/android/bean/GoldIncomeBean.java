/*
 * One day of gold income.
 */
package com.cyroza.fund.android.bean;

/**
 * One date with its income, both Strings, so the income needs parsing before any sum.
 */
public class GoldIncomeBean {

    private String date;
    private String income;

    public String getDate() {
        return date;
    }

    public String getIncome() {
        return income;
    }
}
