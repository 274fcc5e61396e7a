/*
 * Holds one fund's detail response as public fields with no accessors: code, message and a data
 * object of fund, rate, limit and label values, all text.
 */
package com.cyroza.fund.android.bean;

public class FundDetailNew {

    public String code;
    public String msg;
    public DataBean data;

    /**
     * Non-static inner class, so an instance needs an enclosing FundDetailNew to be created.
     */
    public class DataBean{
        public String fundcode;
        public String fundname;
        public String sharetype;
        public String totalNetValue;
        public String unitNetValue;
        /**
         * Starts as "1" rather than null, so it keeps that value whenever nothing assigns it.
         */
        public String valuagrstate = "1";
        /**
         * 净值日期
         */
        public String fundNetValueDate;
        public String subscribestate;
        public String declarestate;
        /**
         * 基金风险等级：数字格式
         */
        public String fundRiskLevel;
        /**
         * 基金风险等级：描述
         */
        public String fundRiskLevelStr;
        public String fundtype;
        public String yearlyroe;
        public String deadline6;
        public String selected;
        public String unityield;

        public String rate;
        public String discountRate;
        public String range;
        public String minValue;
        public String maxValue;
        public String businCode;
        public String label1;
        public String label2;
        public String ransomStatus;
        public String recommend;
        public String qTMinValue;
        public String fixInvestWbFlag;
        public String fundFixInvestState;

    }

}
