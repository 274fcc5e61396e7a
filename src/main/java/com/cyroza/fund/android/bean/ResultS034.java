/*
 * Wraps one ResultsBean that holds a status code, a message and a list of DiscountListBean rows.
 * Callers reach a row through getResults() and then getDiscountList(), checking each for null,
 * since neither is set by default. Each row keeps eleven values as Strings, with no parsing,
 * validation or links between them, so any range check or rate calculation happens in the caller's
 * code.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class ResultS034 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Null until setDiscountList runs; the getter hands back this same list object rather than
         * a copy.
         */
        private List<DiscountListBean> discountList;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<DiscountListBean> getDiscountList() {
            return discountList;
        }

        public void setDiscountList(List<DiscountListBean> discountList) {
            this.discountList = discountList;
        }

        public static class DiscountListBean {

            private String fundcode;
            private String sharetype;
            private String capitalmode;
            private String businflag;
            private String bankserial;
            /**
             * minbala and maxbala are text, so a numeric range test must parse both first: as
             * Strings "500".compareTo("1000") is positive, which would place 500 above 1000.
             */
            private String minbala;
            private String maxbala;
            /**
             * discount, otherdiscount and enddiscount are three separate fields. Nothing here
             * derives enddiscount from the other two, so it holds only what was last set.
             */
            private String discount;
            /**
             * otherfundCode is the only camelCase field in the row, so its accessors are spelled
             * getOtherfundCode and setOtherfundCode.
             */
            private String otherfundCode;
            private String otherdiscount;
            private String enddiscount;

            /**
             * The accessors here appear in alphabetical order rather than in field order.
             */
            public String getBankserial() {
                return bankserial;
            }

            public void setBankserial(String bankserial) {
                this.bankserial = bankserial;
            }

            public String getBusinflag() {
                return businflag;
            }

            public void setBusinflag(String businflag) {
                this.businflag = businflag;
            }

            public String getCapitalmode() {
                return capitalmode;
            }

            public void setCapitalmode(String capitalmode) {
                this.capitalmode = capitalmode;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getEnddiscount() {
                return enddiscount;
            }

            public void setEnddiscount(String enddiscount) {
                this.enddiscount = enddiscount;
            }

            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            public String getMaxbala() {
                return maxbala;
            }

            public void setMaxbala(String maxbala) {
                this.maxbala = maxbala;
            }

            public String getMinbala() {
                return minbala;
            }

            public void setMinbala(String minbala) {
                this.minbala = minbala;
            }

            public String getOtherdiscount() {
                return otherdiscount;
            }

            public void setOtherdiscount(String otherdiscount) {
                this.otherdiscount = otherdiscount;
            }

            public String getOtherfundCode() {
                return otherfundCode;
            }

            public void setOtherfundCode(String otherfundCode) {
                this.otherfundCode = otherfundCode;
            }

            public String getSharetype() {
                return sharetype;
            }

            /**
             * Like the other setters, this overwrites without checks. No equals or hashCode is
             * declared, so rows compare by identity.
             */
            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }
        }
    }
}
