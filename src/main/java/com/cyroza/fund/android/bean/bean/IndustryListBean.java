/*
 * Reply of the career list and the user's account details.
 */
package com.cyroza.fund.android.bean.bean;

import java.util.List;

/**
 * Code and msg sit at the top level, with a list of ResultsBean under data.
 */
public class IndustryListBean {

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
         * A list of one item type that carries both career fields and account fields.
         */
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * Each item holds industryName and industryValue alongside idno, address, and the actual
         * controller and beneficiary fields with their ids and reasons. Nothing marks which kind
         * an item is, and any field the reply omits stays null, so a caller must null-check each
         * field it reads.
         */
        public static class ResultsBean {

            private String industryName;
            private String industryValue;
            private String idno;
            private String address;
            private String actualController;
            private String actualControllerId;
            private String actualControllerReason;
            private String actualBeneficiary;
            private String actualBeneficiaryId;
            private String actualBeneficiaryReason;
            /**
             * Selection flag kept on the item; it defaults to false and has no getter, unlike the
             * reply fields.
             */
            public boolean isSelect;

            public String getIndustryName() {
                return industryName;
            }

            public String getIndustryValue() {
                return industryValue;
            }

            public String getIdno() {
                return idno;
            }

            public String getAddress() {
                return address;
            }

            public String getActualController() {
                return actualController;
            }

            public String getActualControllerId() {
                return actualControllerId;
            }

            public String getActualControllerReason() {
                return actualControllerReason;
            }

            public String getActualBeneficiary() {
                return actualBeneficiary;
            }

            public String getActualBeneficiaryId() {
                return actualBeneficiaryId;
            }

            public String getActualBeneficiaryReason() {
                return actualBeneficiaryReason;
            }
        }
    }
}
