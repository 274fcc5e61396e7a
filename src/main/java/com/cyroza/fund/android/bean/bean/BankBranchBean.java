/*
 * Reply of the bank branch query: the branches of a bank in a city.
 */
package com.cyroza.fund.android.bean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Code and msg sit at the top level, with the branch list under data.
 */
public class BankBranchBean {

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
         * Declared as ArrayList, not List as in the city and province replies, so getReturnList()
         * gives ArrayList methods directly; it returns the field without copying.
         */
        private ArrayList<ReturnListBean> returnList;

        public ArrayList<ReturnListBean> getReturnList() {
            return returnList;
        }

        public static class ReturnListBean {

            private String branchBankName;
            private String branchBankCode;
            /**
             * Selection state kept on the entry itself; it starts false and this class never sets
             * it.
             */
            public boolean isSelect;

            public String getBranchBankName() {
                return branchBankName;
            }

            public String getBranchBankCode() {
                return branchBankCode;
            }
        }
    }
}
