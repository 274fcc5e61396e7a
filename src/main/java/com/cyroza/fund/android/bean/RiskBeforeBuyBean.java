/*
 * Carries a response envelope of code, msg and success flag, plus one data object describing a
 * risk check, with fields for risk strings, a subscribe flag, warning details and display text.
 * The envelope and the payload are plain holders with no logic: every String starts null and
 * success starts false, so an unset flag reads the same as false. Nothing here links code to
 * success; callers decide which one to trust.
 */
package com.cyroza.fund.android.bean;

public class RiskBeforeBuyBean {

    private String code;
    private String msg;
    private DataBean data;
    /**
     * Primitive, so it cannot be null; it is false both when set to false and when never set.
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
     * Each field is an independent String with its own getter and setter; no field is derived from
     * another and none is validated.
     */
    public static class DataBean {

        private String fundriskStr;
        /**
         * canSub and cansub are two separate fields whose names differ only in letter case, each
         * with its own accessor pair, so reading one never reflects a value stored in the other.
         */
        private String canSub;
        private String riskbilityStr;
        /**
         * riskflag and riskmsg are stored apart from fundriskStr and riskbilityStr; no getter
         * combines them.
         */
        private String riskflag;
        private String riskmsg;
        private String content;
        private String warningType;
        private String cansub;
        private String warningNo;
        private String userRiskLevel;
        private String riskShowStrText;
        private String riskShowTips;
        /**
         * Held as a plain String; nothing here parses it, so any structure inside must be read by
         * the caller.
         */
        private String resultsJson;
        private String warningChannel;
        public String getWarningChannel() {
            return warningChannel;
        }

        public void setWarningChannel(String warningChannel) {
            this.warningChannel = warningChannel;
        }

        public String getResultsJson() {
            return resultsJson;
        }

        public void setResultsJson(String resultsJson) {
            this.resultsJson = resultsJson;
        }

        public String getRiskShowStrText() {
            return riskShowStrText;
        }

        public void setRiskShowStrText(String riskShowStrText) {
            this.riskShowStrText = riskShowStrText;
        }

        public String getRiskShowTips() {
            return riskShowTips;
        }

        public void setRiskShowTips(String riskShowTips) {
            this.riskShowTips = riskShowTips;
        }


        public String getCanSub() {
            return canSub;
        }

        public void setCanSub(String canSub) {
            this.canSub = canSub;
        }

        public String getWarningType() {
            return warningType;
        }

        public void setWarningType(String warningType) {
            this.warningType = warningType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getWarningNo() {
            return warningNo;
        }

        public void setWarningNo(String warningNo) {
            this.warningNo = warningNo;
        }

        public String getUserRiskLevel() {
            return userRiskLevel;
        }

        public void setUserRiskLevel(String userRiskLevel) {
            this.userRiskLevel = userRiskLevel;
        }

        public String getCansub() {
            return cansub;
        }

        public void setCansub(String cansub) {
            this.cansub = cansub;
        }

        public String getRiskflag() {
            return riskflag;
        }

        public void setRiskflag(String riskflag) {
            this.riskflag = riskflag;
        }

        public String getRiskmsg() {
            return riskmsg;
        }

        public void setRiskmsg(String riskmsg) {
            this.riskmsg = riskmsg;
        }

        public String getFundriskStr() {
            return fundriskStr;
        }

        public void setFundriskStr(String fundriskStr) {
            this.fundriskStr = fundriskStr;
        }

        public String getRiskbilityStr() {
            return riskbilityStr;
        }

        public void setRiskbilityStr(String riskbilityStr) {
            this.riskbilityStr = riskbilityStr;
        }
    }
}
