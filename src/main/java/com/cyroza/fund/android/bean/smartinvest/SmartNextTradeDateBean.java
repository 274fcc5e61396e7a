/*
 * Reply of the smart-invest next trade date query.
 */
package com.cyroza.fund.android.bean.smartinvest;

public class SmartNextTradeDateBean {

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

    public static class DataBean {

        /**
         * Kept as the raw text of the reply and never parsed here; it stays null when the key is
         * absent, and getData is null when data itself is missing.
         */
        private String nextWorkDate;

        public String getNextWorkDate() {
            return nextWorkDate;
        }
    }
}
