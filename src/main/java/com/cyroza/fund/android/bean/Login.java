/*
 * Holds a login response whose only content is a results object with a code, a message, several
 * flags and a session key.
 */
package com.cyroza.fund.android.bean;

/**
 * 登录返回的基本信息对象
 */
public class Login {

    /**
     * Null until setResults runs, so getResults() can return null.
     */
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Static nested, so it can be created without a Login instance.
     */
    public static class ResultsBean {

        private String code;
        private String emoneyfundflag;
        /**
         * equeryFirstLogin, modifyPassword and roleValue are ints, so an unset value reads as 0
         * and cannot be told apart from an explicit 0; the string fields read as null instead.
         */
        private int equeryFirstLogin;
        private String message;
        private int modifyPassword;
        private String originalString;
        private int roleValue;
        /**
         * sessionkey is a plain string held in memory; getSessionkey returns that same string, and
         * nothing here clears it.
         */
        private String sessionkey;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEmoneyfundflag() {
            return emoneyfundflag;
        }

        public void setEmoneyfundflag(String emoneyfundflag) {
            this.emoneyfundflag = emoneyfundflag;
        }

        public int getEqueryFirstLogin() {
            return equeryFirstLogin;
        }

        public void setEqueryFirstLogin(int equeryFirstLogin) {
            this.equeryFirstLogin = equeryFirstLogin;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getModifyPassword() {
            return modifyPassword;
        }

        public void setModifyPassword(int modifyPassword) {
            this.modifyPassword = modifyPassword;
        }

        public String getOriginalString() {
            return originalString;
        }

        public void setOriginalString(String originalString) {
            this.originalString = originalString;
        }

        public int getRoleValue() {
            return roleValue;
        }

        public void setRoleValue(int roleValue) {
            this.roleValue = roleValue;
        }

        public String getSessionkey() {
            return sessionkey;
        }

        public void setSessionkey(String sessionkey) {
            this.sessionkey = sessionkey;
        }
    }
}
