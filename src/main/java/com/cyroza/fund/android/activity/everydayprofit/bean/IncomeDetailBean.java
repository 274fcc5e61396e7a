/*
 * 麦田盈 income records: per day the date and the income credited.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

import java.util.List;

/**
 * Only data is added to the inherited code and msg, and this class and its nested ones have
 * getters but no setters, so data, returnlist and both per-day strings stay null unless something
 * outside these classes fills them.
 */
public class IncomeDetailBean extends CommonParameterBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ReturnlistBean> returnlist;

        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        /**
         * Holds one day's record; both values stay strings, so a caller that adds or compares
         * incomes has to parse them first.
         */
        public static class ReturnlistBean {
            private String meloncutting;
            private String bonustotalsum;

            public String getMeloncutting() {
                return meloncutting;
            }

            public String getBonustotalsum() {
                return bonustotalsum;
            }
        }
    }
}
