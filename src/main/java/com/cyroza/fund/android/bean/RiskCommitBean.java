/*
 * Reply of a risk assessment submit; the data is handed on to the result screen.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;

/**
 * Code and msg sit at the top level. The outer class is not Serializable, so only the DataBean
 * returned by getData() can be put into a Bundle or Intent.
 */
public class RiskCommitBean {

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

    /**
     * Serializable so it can pass between screens; its four fields are Strings, which are
     * serializable too. Any field added later must also be serializable.
     */
    public static class DataBean implements Serializable {

        private String riskability;
        private String riskShowStr;
        private String riskShowStrText;
        private String riskShowTips;

        public String getRiskability() {
            return riskability;
        }

        public String getRiskShowStr() {
            return riskShowStr;
        }

        public String getRiskShowStrText() {
            return riskShowStrText;
        }

        public String getRiskShowTips() {
            return riskShowTips;
        }
    }
}
