/*
 * Holds the result of a redeem request under a data wrapper, as getters and setters with no logic.
 * The outer bean adds only data. DataBean keeps just three string values, so keys in the sample
 * response without a matching field have nowhere to be stored.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

public class RedeemResultBean extends CommonParameterBaseBean {
    /**
     * data : {"responsecode":"1","responsemsg":"赎回申请成功","tradedate":"","applyno":"36","applyserial":"579580006","tradeflag":"","requestdate":"---" ,"acceptdate":"---"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only applyserial, acceptdate and requestdate are kept. Response codes and messages from the
     * sample are not stored here.
     */
    public static class DataBean {
       

		/**
         * applyserial : 579580006
         * acceptdate : ---
         * requestdate : ---
         */

        private String applyserial;
        /**
         * Dates are Strings, and the sample shows placeholder text rather than a date, so callers
         * must not assume a parseable format.
         */
        private String acceptdate;
        private String requestdate;

        public String getApplyserial() {
            return applyserial;
        }

        public void setApplyserial(String applyserial) {
            this.applyserial = applyserial;
        }

        public String getAcceptdate() {
            return acceptdate;
        }

        public void setAcceptdate(String acceptdate) {
            this.acceptdate = acceptdate;
        }

        public String getRequestdate() {
            return requestdate;
        }

        public void setRequestdate(String requestdate) {
            this.requestdate = requestdate;
        }
    }
}
