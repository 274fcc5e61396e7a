/*
 * Reply of the city list of a province.
 */
package com.cyroza.fund.android.bean.bean;

import java.util.List;

/**
 * Code and msg sit at the top level, with the city list under data; the layout is the same as the
 * province reply's.
 */
public class BankCityBean {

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
         * The stored list is returned as is; it is null when the reply leaves it out.
         */
        private List<ReturnListBean> returnList;

        public List<ReturnListBean> getReturnList() {
            return returnList;
        }

        public static class ReturnListBean {

            private String cityCode;
            private String cityName;
            /**
             * A public flag defaulting to false. Marking the chosen city means writing it on the
             * entry, and clearing the other entries is up to the caller.
             */
            public boolean isSelect;

            public String getCityCode() {
                return cityCode;
            }

            public String getCityName() {
                return cityName;
            }
        }
    }
}
