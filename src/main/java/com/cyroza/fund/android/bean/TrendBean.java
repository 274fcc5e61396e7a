/*
 * Three public String fields, each null until assigned, with no accessors or checks.
 */
package com.cyroza.fund.android.bean;

/**
 * 走势
 */

public class TrendBean {

    public String date;
    public String rank;
    public String upOrdown;
}
