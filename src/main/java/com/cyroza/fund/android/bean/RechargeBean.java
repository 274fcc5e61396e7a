/*
 * Wraps a list reply in which message and code sit beside returnList, which holds one
 * ReturnListBean per entry. Values pass only through get/set pairs with no checks. returnList
 * stays null until it is set, and it is returned as the same list object, not a copy.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * @project充值基金列表
 *
 */
public class RechargeBean {

    private String message;
    private String code;
    /**
     * Null until setReturnList runs, so a caller iterating it must check for null first. Because
     * the list reference is shared, adding to or sorting the returned list also changes this
     * bean's list.
     */
    private List<ReturnListBean> returnList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<ReturnListBean> returnList) {
        this.returnList = returnList;
    }

    /**
     * Static nested, so entries can be created without a RechargeBean. Accessor names keep the
     * uppercase, underscored field names, for example getF_INFO_NAME and getS_INFO_WINDCODE.
     */
    public static class ReturnListBean {

        private String F_INFO_YEARLYROE;
        private String F_INFO_ENDDATE;
        private String F_INFO_NAME;
        /**
         * RN is the only int field here. It reads 0 when never set and cannot be null, unlike the
         * String fields beside it.
         */
        private int RN;
        private String BUY_STATUS;
        private String STATUS;
        private String S_INFO_WINDCODE;
        private String F_INFO_UNITYIELD;

        public String getF_INFO_YEARLYROE() {
            return F_INFO_YEARLYROE;
        }

        public void setF_INFO_YEARLYROE(String F_INFO_YEARLYROE) {
            this.F_INFO_YEARLYROE = F_INFO_YEARLYROE;
        }

        public String getF_INFO_ENDDATE() {
            return F_INFO_ENDDATE;
        }

        public void setF_INFO_ENDDATE(String F_INFO_ENDDATE) {
            this.F_INFO_ENDDATE = F_INFO_ENDDATE;
        }

        public String getF_INFO_NAME() {
            return F_INFO_NAME;
        }

        public void setF_INFO_NAME(String F_INFO_NAME) {
            this.F_INFO_NAME = F_INFO_NAME;
        }

        public int getRN() {
            return RN;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }

        public String getBUY_STATUS() {
            return BUY_STATUS;
        }

        public void setBUY_STATUS(String BUY_STATUS) {
            this.BUY_STATUS = BUY_STATUS;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getS_INFO_WINDCODE() {
            return S_INFO_WINDCODE;
        }

        public void setS_INFO_WINDCODE(String S_INFO_WINDCODE) {
            this.S_INFO_WINDCODE = S_INFO_WINDCODE;
        }

        public String getF_INFO_UNITYIELD() {
            return F_INFO_UNITYIELD;
        }

        public void setF_INFO_UNITYIELD(String F_INFO_UNITYIELD) {
            this.F_INFO_UNITYIELD = F_INFO_UNITYIELD;
        }
    }
}
