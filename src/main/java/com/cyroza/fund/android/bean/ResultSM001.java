/*
 * Reply of SM001: the cash fund's income and expense records.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Unlike the replies that nest under results, code, message and the record list sit at the top
 * level here, so a caller reads getCode() directly. Every field is reached only through a getter;
 * there is no setter or constructor.
 */
public class ResultSM001 {

    private String code;
    private String message;
    /**
     * The getter hands back the bean's own list; it is null rather than empty when the reply
     * carries no records.
     */
    private List<ReturnlistBean> returnlist;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ReturnlistBean> getReturnlist() {
        return returnlist;
    }

    /**
     * Holds one income or expense record. All fifteen fields are Strings, so amounts, shares,
     * dates and times arrive as text, and flags such as confirmflag and confirmstat must be
     * compared as strings.
     */
    public static class ReturnlistBean {

        private String applysum;
        private String applyshare;
        private String confirmstat;
        private String callingcode;
        private String busintype;
        private String applydate;
        private String applytime;
        private String accepttime;
        private String bankacco;
        private String bankname;
        private String confirmflag;
        private String fundname;
        private String fundcode;
        /**
         * Held next to applydate; the bean keeps both as given and does not relate one to the
         * other.
         */
        private String oriapplydate;
        private String occurbankno;

        public String getApplysum() {
            return applysum;
        }

        public String getApplyshare() {
            return applyshare;
        }

        public String getConfirmstat() {
            return confirmstat;
        }

        public String getCallingcode() {
            return callingcode;
        }

        public String getBusintype() {
            return busintype;
        }

        public String getApplydate() {
            return applydate;
        }

        public String getApplytime() {
            return applytime;
        }

        public String getAccepttime() {
            return accepttime;
        }

        public String getBankacco() {
            return bankacco;
        }

        public String getBankname() {
            return bankname;
        }

        public String getConfirmflag() {
            return confirmflag;
        }

        public String getFundname() {
            return fundname;
        }

        public String getFundcode() {
            return fundcode;
        }

        public String getOriapplydate() {
            return oriapplydate;
        }

        public String getOccurbankno() {
            return occurbankno;
        }
    }
}
