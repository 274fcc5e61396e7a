/*
 * Reply of the user's identity and bank cards.
 */
package com.cyroza.fund.android.bean.bean;

import java.util.List;

/**
 * Code and msg sit at the top level; data holds name, idNo, userFlag and a list of cards.
 */
public class PassportInfoBean {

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

        private String name;
        private String idNo;
        /**
         * A String, so any check on it is a text comparison.
         */
        private String userFlag;
        /**
         * Returned as the same list instance; null, not empty, when the reply has no cards.
         */
        private List<ReturnListBean> returnList;

        public String getName() {
            return name;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getUserFlag() {
            return userFlag;
        }

        public List<ReturnListBean> getReturnList() {
            return returnList;
        }

        public static class ReturnListBean {

            private String cardNo;
            private String bankName;
            private String bankNo;
            /**
             * Marks the chosen card on the card entry itself; it starts false and nothing in this
             * class sets it.
             */
            public boolean isSelect;

            public String getCardNo() {
                return cardNo;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankNo() {
                return bankNo;
            }
        }
    }
}
