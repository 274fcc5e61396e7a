/*
 * Reply of the bonus-type change list: the funds whose bonus type can be changed.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike replies with a top-level code and msg, this one nests its status inside results. Callers
 * read getResults().getCode() and must handle a null results first.
 */
public class ChangeBonusList {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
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
         * One fund row. It implements Serializable, so a row can be handed to another screen as an
         * extra. It is the only item type among these replies with setters, so a holder can change
         * fields such as bonustype in place, and every other reference to the same object sees
         * that change. A copy made by serialization does not share it.
         */
        public static class ItemsBean implements Serializable {

            private String fundcode;
            private String fundname;
            private String bonustype;
            private String sharetype;
            private String tradeacco;
            private String fundtype;

            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            public String getFundname() {
                return fundname;
            }

            public void setFundname(String fundname) {
                this.fundname = fundname;
            }

            public String getBonustype() {
                return bonustype;
            }

            public void setBonustype(String bonustype) {
                this.bonustype = bonustype;
            }

            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }

            public String getTradeacco() {
                return tradeacco;
            }

            public void setTradeacco(String tradeacco) {
                this.tradeacco = tradeacco;
            }

            public String getFundtype() {
                return fundtype;
            }

            public void setFundtype(String fundtype) {
                this.fundtype = fundtype;
            }
        }
    }
}
