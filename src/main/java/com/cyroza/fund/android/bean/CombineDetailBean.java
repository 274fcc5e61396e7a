/*
 * Response holder listing the funds in a combination, each with name, type, code, proportion, and
 * a risk level given as both a code and display text.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CombineDetailBean {
    public String code;
    public String msg;
    public DataBean data;

    public class DataBean {
        public List<FundProportion> results;
    }

    public class FundProportion {
        public String fundname;
        public String fundtype;
        public String fundRiskLevelStr;
        public String fundRiskLevel;
        public String fundcode;
        public String proportion;
    }
}
