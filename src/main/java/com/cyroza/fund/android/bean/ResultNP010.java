/*
 * Reply of NP010: the user's bank cards.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Flat reply with a count and a cardList at the root; each CardListBean carries its card and bank
 * fields and reserveMobileNo as Strings.
 */
public class ResultNP010 {

    private String code;
    private String msg;
    /**
     * Primitive int, so 0 when unset; it is stored apart from cardList, and this class does not
     * derive one from the other.
     */
    private int count;
    private List<CardListBean> cardList;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public static class CardListBean {

        private String cardNo;
        /**
         * bankNo and bankName are separate Strings; this class does not look one up from the
         * other.
         */
        private String bankNo;
        private String bankName;
        private String idNo;
        private String reserveMobileNo;

        public String getCardNo() {
            return cardNo;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getReserveMobileNo() {
            return reserveMobileNo;
        }
    }
}
