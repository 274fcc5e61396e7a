/*
 * Mirrors a warning response: msg, code and a DataBean of six string fields describing the warning
 * and the user's risk level.
 */
package com.cyroza.fund.android.bean;

public class WarnMessageBean {
    public String msg;
    public String code;
    public DataBean data;
    public class DataBean {
        public String canSub;
        public String content;
        public String userRiskLevel;
        public String warningChannel;
        public String warningNo;
        public String warningType;
    }
}
