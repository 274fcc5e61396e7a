/*
 * Reply of the preferred funds.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * The funds sit at data.preferredFunds, not data.results, and every field in PreferredFundsBean is
 * a String.
 */
public class PreferreBean {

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

        private List<PreferredFundsBean> preferredFunds;

        public List<PreferredFundsBean> getPreferredFunds() {
            return preferredFunds;
        }

        public static class PreferredFundsBean {

            /**
             * Field names here are lower case, fundcode and fundname, unlike fundCode in
             * OptionFundListBean, so the two item types need separate handling.
             */
            private String fundcode;
            private String fundname;
            private String recommendname;
            /**
             * A String read with getDeadline12(), null when unset.
             */
            private String deadline12;

            public String getFundcode() {
                return fundcode;
            }

            public String getFundname() {
                return fundname;
            }

            public String getRecommendname() {
                return recommendname;
            }

            public String getDeadline12() {
                return deadline12;
            }
        }
    }
}
