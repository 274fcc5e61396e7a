/*
 * Reply of the optional fund list.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Each result pairs text fields (fundCode, fundName, fundNetValue) with a numeric dayUpRate; the
 * list sits at data.results and is returned as the stored reference.
 */
public class OptionFundListBean {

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

        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private String fundCode;
            private String fundName;
            /**
             * Net value stays a String while the rate is a double, so the two need different
             * handling for arithmetic.
             */
            private String fundNetValue;
            /**
             * A primitive double reads 0.0 when never set, which looks the same as a real rate of
             * 0.0.
             */
            private double dayUpRate;

            public String getFundCode() {
                return fundCode;
            }

            public String getFundName() {
                return fundName;
            }

            public String getFundNetValue() {
                return fundNetValue;
            }

            public double getDayUpRate() {
                return dayUpRate;
            }
        }
    }
}
