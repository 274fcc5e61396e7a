/*
 * Reply of C004: the risk assessment questions.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Nests three levels: ResultsBean holds the status and risklist, each RisklistBean holds qno,
 * qtitle and a qitem list, and each QitemBean holds an itemtitle and itemvalue.
 */
public class ResultC004 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Null when absent; the getter returns this list itself, in the order its entries were
         * stored.
         */
        private List<RisklistBean> risklist;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<RisklistBean> getRisklist() {
            return risklist;
        }

        public static class RisklistBean {

            private String qno;
            private String qtitle;
            private List<QitemBean> qitem;

            public String getQno() {
                return qno;
            }

            public String getQtitle() {
                return qtitle;
            }

            public List<QitemBean> getQitem() {
                return qitem;
            }

            public static class QitemBean {

                private String itemtitle;
                /**
                 * A String kept apart from its itemtitle; any numeric use needs parsing.
                 */
                private String itemvalue;

                public String getItemtitle() {
                    return itemtitle;
                }

                public String getItemvalue() {
                    return itemvalue;
                }
            }
        }
    }
}
