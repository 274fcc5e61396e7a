/*
 * Holds a detail response as public fields: code, msg and a data object of six string values, all
 * null until assigned.
 */
package com.cyroza.fund.android.bean;

public class GroupInvestmentDetailMainBean {

    public String code;
    public DataBean data;
    public String msg;

    public class DataBean {
        public String ascendAmount;
        public String banner;
        public String buySign;
        public String dailyGain;
        public String marketView;
        public String startingAmount;
    }
}
