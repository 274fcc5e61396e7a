/*
 * Holds a result with one extra level of nesting: the outer object has only a results field, which
 * carries the code, message and list of fee entries. Callers reach fee data through
 * getResults().getFees(), and every level is null until set, so each step needs a null check. All
 * fee values, even amounts and rates, are kept as Strings, so any arithmetic needs parsing first.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class ResultSP001Bean {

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
         * Stored as the reference passed to setFees, with no copy, so changes to that list show
         * through getFees; it is null until set and may be empty.
         */
        private List<FeesBean> fees;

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

        public List<FeesBean> getFees() {
            return fees;
        }

        public void setFees(List<FeesBean> fees) {
            this.fees = fees;
        }

        /**
         * One fee entry; each field is null until its setter is called, and no field is checked or
         * converted here.
         */
        public static class FeesBean {

            /**
             * Amount and rates are text, not numbers, so parse them before comparing or summing.
             */
            private String fare;
            private String feerate;
            private String discountrate;
            private String capitalmode;
            private String payway;
            private String payacco;
            private String payname;
            private String bankserial;

            public String getFare() {
                return fare;
            }

            public void setFare(String fare) {
                this.fare = fare;
            }

            public String getFeerate() {
                return feerate;
            }

            public void setFeerate(String feerate) {
                this.feerate = feerate;
            }

            public String getDiscountrate() {
                return discountrate;
            }

            public void setDiscountrate(String discountrate) {
                this.discountrate = discountrate;
            }

            public String getCapitalmode() {
                return capitalmode;
            }

            public void setCapitalmode(String capitalmode) {
                this.capitalmode = capitalmode;
            }

            public String getPayway() {
                return payway;
            }

            public void setPayway(String payway) {
                this.payway = payway;
            }

            public String getPayacco() {
                return payacco;
            }

            public void setPayacco(String payacco) {
                this.payacco = payacco;
            }

            public String getPayname() {
                return payname;
            }

            public void setPayname(String payname) {
                this.payname = payname;
            }

            public String getBankserial() {
                return bankserial;
            }

            public void setBankserial(String bankserial) {
                this.bankserial = bankserial;
            }
        }
    }
}
