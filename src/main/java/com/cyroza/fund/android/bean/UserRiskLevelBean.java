/*
 * Reply of the user's risk level.
 */
package com.cyroza.fund.android.bean;

/**
 * Code and msg sit at the top level, with the level details in data; getData() is null until the
 * field is filled.
 */
public class UserRiskLevelBean {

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

        private String userRiskLevel;
        /**
         * This and userRiskLevel are both text; the bean neither compares them nor derives one
         * from the other.
         */
        private String supportFundLevelStr;
        private String showMessage;

        public String getUserRiskLevel() {
            return userRiskLevel;
        }

        public String getSupportFundLevelStr() {
            return supportFundLevelStr;
        }

        public String getShowMessage() {
            return showMessage;
        }
    }
}
