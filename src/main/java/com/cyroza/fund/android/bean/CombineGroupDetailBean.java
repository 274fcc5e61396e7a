/*
 * Reply of a portfolio's member funds.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CombineGroupDetailBean {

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

        /**
         * The member funds in reply order. This is null when the reply has no results, so iterate
         * only after a null check.
         */
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private String fundcode;
            private String fundname;
            private String fundtype;
            /**
             * The risk level comes twice, as fundRiskLevel and as fundRiskLevelStr. The class
             * keeps no link between them, so nothing here checks that they agree.
             */
            private String fundRiskLevel;
            private String fundRiskLevelStr;
            /**
             * proportion is a string. The class does not check that the proportions of one
             * portfolio add up to any total.
             */
            private String proportion;

            public String getFundcode() {
                return fundcode;
            }

            public String getFundname() {
                return fundname;
            }

            public String getFundtype() {
                return fundtype;
            }

            public String getFundRiskLevel() {
                return fundRiskLevel;
            }

            public String getFundRiskLevelStr() {
                return fundRiskLevelStr;
            }

            public String getProportion() {
                return proportion;
            }
        }
    }
}
