/*
 * Base facts of the 麦田盈 fund: code, name, share type, purchase limits and its yields.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

public class MtyBaseInfoBean extends CommonParameterBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fundcode;
        private String fundname;
        private String sharetype;
        private String minValue;
        private String maxValue;
        /** Income per share of the last day. */
        private double unityield;
        /** Seven-day annualised yield. */
        private double yearlyroe;

        public String getFundcode() {
            return fundcode;
        }

        public String getFundname() {
            return fundname;
        }

        public String getSharetype() {
            return sharetype;
        }

        public String getMinValue() {
            return minValue;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public double getUnityield() {
            return unityield;
        }

        public double getYearlyroe() {
            return yearlyroe;
        }
    }
}
