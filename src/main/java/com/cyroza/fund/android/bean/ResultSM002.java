/*
 * Reply of SM002: the cash fund's orders that can be cancelled.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Like the income and expense reply, code, message and the list sit at the top level rather than
 * under a results object; here the list is named items.
 */
public class ResultSM002 {

    private String code;
    private String message;
    /**
     * Returned as the stored list instance; null when the reply leaves it out.
     */
    private List<ItemsBean> items;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Holds one cancellable order. All eleven fields are Strings with getters only; businflag and
     * businflagStr are kept side by side, and the bean does nothing to keep them consistent.
     */
    public static class ItemsBean {

        private String fundname;
        private String fundcode;
        private String businflagStr;
        private String oriapplydate;
        private String applyshare;
        private String applyamount;
        private String combcode;
        private String bankacco;
        private String businflag;
        /**
         * Identifiers such as applyserial and tradeacco are held unchanged, so a caller can pass
         * them on exactly as read.
         */
        private String applyserial;
        private String tradeacco;

        public String getFundname() {
            return fundname;
        }

        public String getFundcode() {
            return fundcode;
        }

        public String getBusinflagStr() {
            return businflagStr;
        }

        public String getOriapplydate() {
            return oriapplydate;
        }

        public String getApplyshare() {
            return applyshare;
        }

        public String getApplyamount() {
            return applyamount;
        }

        public String getCombcode() {
            return combcode;
        }

        public String getBankacco() {
            return bankacco;
        }

        public String getBusinflag() {
            return businflag;
        }

        public String getApplyserial() {
            return applyserial;
        }

        public String getTradeacco() {
            return tradeacco;
        }
    }
}
