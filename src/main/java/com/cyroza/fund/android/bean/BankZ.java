/*
 * Reply of the branch bank list of a bank.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BankZ {

    private String code;
    private String msg;
    /**
     * This is typed as ArrayList rather than List, and its elements implement Serializable, so the
     * whole list can be put into an Intent or Bundle as one Serializable extra.
     */
    private ArrayList<ReturnListBean> returnList;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ReturnListBean> getReturnList() {
        return returnList;
    }

    public static class ReturnListBean implements Serializable {

        private String branchBankCode;
        private String branchBankName;

        public String getBranchBankCode() {
            return branchBankCode;
        }

        public String getBranchBankName() {
            return branchBankName;
        }
    }
}
