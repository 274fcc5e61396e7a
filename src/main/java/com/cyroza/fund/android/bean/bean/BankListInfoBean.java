/*
 * Mirrors a bank-list response: code, msg, a success boolean and a DataBean whose returnList holds
 * one ReturnListBean per bank, carrying its name, code, icon name, numeric limits and an enable
 * flag. Unlike the other beans here, the nested classes are static and all fields are private
 * behind getters and setters.
 */
package com.cyroza.fund.android.bean.bean;

import java.util.List;

public class BankListInfoBean {
    /**
     * code : 200
     * msg : 操作成功
     * data : {"returnList":[{"limitNote":"2500万","id":6432,"disableReason":null,"dayLimit":10000,"singleLimit":5000000,"iconName":"CMB","enable":1,"bankName":"招商银行","telephone":null,"ownPayCom":null,"bankCode":"CMB"}]}
     * success : true
     */

    private String code;
    private String msg;
    private DataBean data;
    /**
     * Primitive boolean, so it is false when never set, and it is kept apart from code; a caller
     * has to decide which of the two it trusts.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested classes can be created without an outer BankListInfoBean.
     */
    public static class DataBean {
        /**
         * Null until set, so iterate only after a null check.
         */
        private List<ReturnListBean> returnList;

        public List<ReturnListBean> getReturnList() {
            return returnList;
        }

        public void setReturnList(List<ReturnListBean> returnList) {
            this.returnList = returnList;
        }

        public static class ReturnListBean {
            /**
             * limitNote : 2500万
             * id : 6432
             * disableReason : null
             * dayLimit : 10000
             * singleLimit : 5000000
             * iconName : CMB
             * enable : 1
             * bankName : 招商银行
             * telephone : null
             * ownPayCom : null
             * bankCode : CMB
             */

            private String limitNote;
            /**
             * Primitive int, so it reads 0 when never set rather than null.
             */
            private int id;
            /**
             * Typed Object because the sample value is null and gives no type, so callers must
             * check instanceof before casting; telephone and ownPayCom below are typed the same
             * way.
             */
            private Object disableReason;
            /**
             * Held as double, so the sample's 10000 reads back as 10000.0, and an unset limit
             * reads 0.0, which looks the same as a zero limit.
             */
            private double dayLimit;
            private double singleLimit;
            private String iconName;
            /**
             * An int flag rather than a boolean; the sample holds 1 and no code here checks what
             * other values mean.
             */
            private int enable;
            private String bankName;
            private Object telephone;
            private Object ownPayCom;
            private String bankCode;

            public String getLimitNote() {
                return limitNote;
            }

            public void setLimitNote(String limitNote) {
                this.limitNote = limitNote;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getDisableReason() {
                return disableReason;
            }

            public void setDisableReason(Object disableReason) {
                this.disableReason = disableReason;
            }

            public double getDayLimit() {
                return dayLimit;
            }

            public void setDayLimit(double dayLimit) {
                this.dayLimit = dayLimit;
            }

            public double getSingleLimit() {
                return singleLimit;
            }

            public void setSingleLimit(double singleLimit) {
                this.singleLimit = singleLimit;
            }

            public String getIconName() {
                return iconName;
            }

            public void setIconName(String iconName) {
                this.iconName = iconName;
            }

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public Object getTelephone() {
                return telephone;
            }

            public void setTelephone(Object telephone) {
                this.telephone = telephone;
            }

            public Object getOwnPayCom() {
                return ownPayCom;
            }

            public void setOwnPayCom(Object ownPayCom) {
                this.ownPayCom = ownPayCom;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }
        }
    }
}
