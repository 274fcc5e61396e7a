/*
 * Reply of the province list.
 */
package com.cyroza.fund.android.bean.bean;

import java.util.List;

/**
 * Code and msg sit at the top level, with the province list under data; the layout matches the
 * city reply, using province fields.
 */
public class BankProvinceBean {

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
         * Returned without copying; null if absent.
         */
        private List<ReturnListBean> returnList;

        public List<ReturnListBean> getReturnList() {
            return returnList;
        }

        public static class ReturnListBean {

            private String provinceCode;
            private String provinceName;
            /**
             * Records the picked province on the entry itself. It starts false and this class
             * never changes it, so keeping to a single pick is up to the caller.
             */
            public boolean isSelect;

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getProvinceName() {
                return provinceName;
            }
        }
    }
}
