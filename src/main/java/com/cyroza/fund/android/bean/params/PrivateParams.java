/*
 * Groups the request parameter holders used for calls that take private fields. Each nested class
 * is a plain public-field container filled before use.
 */
package com.cyroza.fund.android.bean.params;

/**
 * 私有参数
 */

public class PrivateParams {
    public static class RiskAssessment_P006 {
        public String applysum;
        public String sharetype;//1
        public String fundCode;
        public String businflag;
        /**
         * The argument order differs from the field order: fundCode, sharetype, businflag, then
         * applysum, so callers must pass them in that order.
         */
        public RiskAssessment_P006(String fundCode, String sharetype, String businflag,String applysum){
            this.fundCode = fundCode;
            this.sharetype = sharetype;
            this.businflag = businflag;
            this.applysum = applysum;
        }
    }
    public static class SmartInvestUpdate{
        /**
         * Only sharetype and tradeacco start as empty strings, so they are never null when unset;
         * every other field starts null.
         */
        public String sharetype = "";

        public String tradeacco = "";

        public String bankName;

        public String fundId;

        public String bankacco;

        public String tradePassword;

        public String amount;

        public String endDate;

        public String cycleUnit;

        public String tradeDay;

        public String firstTradeMonth;//首次定投月 YYYYMM

        public String investId;

        public String stopProfit;//定投预期止盈点  0 无止盈设置

        public String sessionKey;//智能定投session key

        public String maxProfit;//定投最大止盈率

    }
    public static class FixInvestUpdate{
        /**
         * As in SmartInvestUpdate, only shareType and tradeAcco default to "", and the rest stay
         * null until assigned.
         */
        public String shareType = "";
        //基金交易账号
        public String tradeAcco = "";

        //定投基金代码
        public String fundCode;

        //基金宝定投单号
        public String investId;

        //银行账号
        public  String bankAcco;

        //交易密码
        public String tradePassword;

        //定投金额(元)
        public String amount;

        //1:每月 2:每周
        public String cycleUnit;

        //1,15或周期为周的2-6
        public String tradeDay;


    }
}
