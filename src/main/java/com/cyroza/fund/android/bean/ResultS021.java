/*
 * Wraps one ResultsBean that holds a status code, a message and a list of FeesBean rows, each row
 * carrying eight text fields. Reads go through getResults(), then getFees(), then a row, and both
 * results and fees are null until their setters run. All values are Strings, rates included, so
 * callers parse before computing, and nothing here validates or copies.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class ResultS021 {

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
         * Null until setFees runs; the getter returns this same list, so edits made through it
         * change the bean.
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
         * Static nested row type with no link back to its ResultsBean; all of its fields default
         * to null.
         */
        public static class FeesBean {

            /**
             * fare, feerate and discountrate are text, so arithmetic requires parsing:
             * Double.parseDouble("0.6") gives 0.6, and a null value throws NullPointerException.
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

            /**
             * As with every setter here, the value is stored exactly as given, without trimming or
             * checks.
             */
            public void setBankserial(String bankserial) {
                this.bankserial = bankserial;
            }
        }
    }
}
