/*
 * Reply of the optimum portfolios: funds grouped by category.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * The status is top-level here, but as code and message rather than the code and msg of other
 * replies. Its text is read with getMessage(), not getMsg().
 */
public class CombineOptimumBean {

    private String code;
    private String message;
    private List<ReturnListBean> returnList;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    /**
     * One category: name labels it and result holds its funds in reply order. Either can be null
     * when the reply leaves it out.
     */
    public static class ReturnListBean {

        private String name;
        private List<ResultBean> result;

        public String getName() {
            return name;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            /**
             * The fields are named in upper case with underscores, and the getters follow them, as
             * in getF_AVGRETURN_DAY(). Every value, MIN_MONEY too, is a string.
             */
            private String FUND_CODE;
            private String FUND_NAME;
            private String MIN_MONEY;
            private String URL;
            private String F_AVGRETURN_DAY;
            private String F_AVGRETURN_THISYEAR;

            public String getFUND_CODE() {
                return FUND_CODE;
            }

            public String getFUND_NAME() {
                return FUND_NAME;
            }

            public String getMIN_MONEY() {
                return MIN_MONEY;
            }

            public String getURL() {
                return URL;
            }

            public String getF_AVGRETURN_DAY() {
                return F_AVGRETURN_DAY;
            }

            public String getF_AVGRETURN_THISYEAR() {
                return F_AVGRETURN_THISYEAR;
            }
        }
    }
}
