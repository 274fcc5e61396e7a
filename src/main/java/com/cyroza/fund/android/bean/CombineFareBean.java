/*
 * Reply of a portfolio buy fee query.
 */
package com.cyroza.fund.android.bean;

public class CombineFareBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The fee figures arrive as strings and are kept unparsed. The class does no arithmetic, so
     * comparing fare with discountFare needs parsing by the caller, and a missing field reads
     * null.
     */
    public static class DataBean {

        private String discountFare;
        private String fare;
        private String feerate;
        private String orifareratio;

        public String getDiscountFare() {
            return discountFare;
        }

        public String getFare() {
            return fare;
        }

        public String getFeerate() {
            return feerate;
        }

        public String getOrifareratio() {
            return orifareratio;
        }
    }
}
