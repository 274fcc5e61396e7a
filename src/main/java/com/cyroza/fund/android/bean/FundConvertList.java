/*
 * Reply of the conversion target list: the funds a holding can be converted into.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundConvertList {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * The target funds in reply order. This is null when absent, and an empty list leaves
         * nothing to pick.
         */
        private List<ItemsBean> items;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Unlike ChangeBonusList's items, this row is not Serializable, so a chosen row cannot be
         * put whole into an Intent extra. Pass its fundcode, fundname and sharetype strings
         * instead.
         */
        public static class ItemsBean {

            private String fundcode;
            private String fundname;
            private String sharetype;

            public String getFundcode() {
                return fundcode;
            }

            public String getFundname() {
                return fundname;
            }

            public String getSharetype() {
                return sharetype;
            }
        }
    }
}
