/*
 * Reply of the portfolio list.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CombineGroupListBean {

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
         * The portfolios in reply order. The getter returns the list it holds, so a caller that
         * sorts or filters that list changes the bean's list too.
         */
        private List<GroupInvestmentListBean> groupInvestmentList;

        public List<GroupInvestmentListBean> getGroupInvestmentList() {
            return groupInvestmentList;
        }

        /**
         * One portfolio card. accumulativeReturn is a string as sent, so formatting it or testing
         * its sign needs parsing first.
         */
        public static class GroupInvestmentListBean {

            private String groupInvestmentCode;
            private String name;
            private String accumulativeReturn;
            private String feature;
            private String style;
            /**
             * The three labels are separate fields rather than a list, so a view that shows them
             * must check each one for null or emptiness on its own. A reply with only two labels
             * leaves label3 null.
             */
            private String label1;
            private String label2;
            private String label3;

            public String getGroupInvestmentCode() {
                return groupInvestmentCode;
            }

            public String getName() {
                return name;
            }

            public String getAccumulativeReturn() {
                return accumulativeReturn;
            }

            public String getFeature() {
                return feature;
            }

            public String getStyle() {
                return style;
            }

            public String getLabel1() {
                return label1;
            }

            public String getLabel2() {
                return label2;
            }

            public String getLabel3() {
                return label3;
            }
        }
    }
}
