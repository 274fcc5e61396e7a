/*
 * Reply of the smart-invest fund list: the index funds a plan can follow.
 */
package com.cyroza.fund.android.bean.smartinvest;

import java.util.List;

/**
 * Code and msg sit at the top level; data holds one page of funds along with its paging counts.
 */
public class FundListBean {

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
         * Both counts are int, so a missing value reads as 0 and cannot be told apart from a real
         * 0.
         */
        private int currentPage;
        private int totalPage;
        /**
         * Holds only the funds of the page in this reply; the getter returns the stored list
         * itself.
         */
        private List<ResultsBean> results;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private String fundId;
            private String fundCode;
            private String fundName;
            /**
             * A public flag, false by default, that records the user's pick on the entry itself;
             * the reply's getters do not cover it.
             */
            public boolean isSelected;

            public String getFundId() {
                return fundId;
            }

            public String getFundCode() {
                return fundCode;
            }

            public String getFundName() {
                return fundName;
            }
        }
    }
}
