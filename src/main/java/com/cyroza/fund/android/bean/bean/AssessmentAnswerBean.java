/*
 * Reply of the risk assessment questions.
 */
package com.cyroza.fund.android.bean.bean;

import java.util.List;

/**
 * Code and msg sit at the top level; data carries two question lists, risklist and minRisklist,
 * which share one answer item type.
 */
public class AssessmentAnswerBean {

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
         * The two lists are independent fields, so either may be null on its own.
         */
        private List<RisklistBean> risklist;
        private List<MinRisklistBean> minRisklist;

        public List<RisklistBean> getRisklist() {
            return risklist;
        }

        public List<MinRisklistBean> getMinRisklist() {
            return minRisklist;
        }

        /**
         * Unlike the other reply beans, qtitle and qitem have setters, so a caller can rewrite a
         * question's title or swap its answer list after loading. qno stays read-only.
         */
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

            public void setQtitle(String qtitle) {
                this.qtitle = qtitle;
            }

            public List<QitemBean> getQitem() {
                return qitem;
            }

            public void setQitem(List<QitemBean> qitem) {
                this.qitem = qitem;
            }

            /**
             * One answer option; itemvalue is text, so any scoring on it needs parsing.
             */
            public static class QitemBean {

                private String itemtitle;
                private String itemvalue;
                /**
                 * A public mutable flag that sits outside the reply data and defaults to false.
                 * The pick is stored on the item itself, so answers must be read back from the
                 * same QitemBean objects that were marked.
                 */
                public boolean isSelect;

                public String getItemtitle() {
                    return itemtitle;
                }

                public String getItemvalue() {
                    return itemvalue;
                }
            }
        }

        public static class MinRisklistBean {

            private String qtitle;
            /**
             * Reuses RisklistBean.QitemBean, so items in minRisklist carry the same isSelect flag
             * and getters as those in risklist.
             */
            private List<RisklistBean.QitemBean> qitem;

            public String getQtitle() {
                return qtitle;
            }

            public List<RisklistBean.QitemBean> getQitem() {
                return qitem;
            }
        }
    }
}
