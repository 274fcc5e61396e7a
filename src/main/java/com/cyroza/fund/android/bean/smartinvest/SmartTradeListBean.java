/*
 * Reply of the smart-invest plan trade records: a page of debits.
 */
package com.cyroza.fund.android.bean.smartinvest;

import java.util.List;

/**
 * Same paging shape as the plan list reply: getData then getResults, either possibly null, with
 * currentPage and totalPage as ints that stay 0 when absent.
 */
public class SmartTradeListBean {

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

        private int currentPage;
        private int totalPage;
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

            private String applydate;
            /**
             * The amount and the date stay as the reply's text; nothing here parses or rounds
             * them, so any number or date handling happens where they are shown.
             */
            private String applysum;
            private String confirmstat;

            public String getApplydate() {
                return applydate;
            }

            public String getApplysum() {
                return applysum;
            }

            public String getConfirmstat() {
                return confirmstat;
            }
        }
    }
}
