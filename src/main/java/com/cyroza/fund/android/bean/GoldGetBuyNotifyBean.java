/*
 * Reply of the trade-date notice: work dates and when the order confirms.
 */
package com.cyroza.fund.android.bean;

/**
 * Unlike most replies in this package, its text field is named message and read with getMessage(),
 * beside code and the date data.
 */
public class GoldGetBuyNotifyBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every date and flag below, serverTime and isWorkdate included, is a String, so date
         * arithmetic or flag tests need the caller to parse or compare text.
         */
        private String serverTime;
        private String isWorkdate;
        private String workdate;
        private String nextWorkdate;
        /**
         * Pairs with nextWorkdate; the two are separate Strings and nothing here keeps them
         * consistent.
         */
        private String nextWorkdateText;
        private String thirdWorkdate;
        private String thirdWorkdateText;
        /**
         * Null until assigned, which a caller must handle before comparing it.
         */
        private String showFlag;

        public String getServerTime() {
            return serverTime;
        }

        public String getIsWorkdate() {
            return isWorkdate;
        }

        public String getWorkdate() {
            return workdate;
        }

        public String getNextWorkdate() {
            return nextWorkdate;
        }

        public String getNextWorkdateText() {
            return nextWorkdateText;
        }

        public String getThirdWorkdate() {
            return thirdWorkdate;
        }

        public String getThirdWorkdateText() {
            return thirdWorkdateText;
        }

        public String getShowFlag() {
            return showFlag;
        }
    }
}
