/*
 * Holds a fund value history response as public String fields: code, message, and data with type
 * fields and a list of dated value entries.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundDetailHistory {

    public String code;
    public String msg;
    public DataBean data;

    public class DataBean {
        public String fundType;
        public String showType;
        public List<fundValueBean> results;
    }

    public class fundValueBean {
        public String fundValueDate;
        public String fundDayUpRate;
        public String dayUpRate;
        public String yearlyroe;
        public String unityield;
        public String fundTotalValue;
        public String fundValue;
        public String valueDate;
    }
}
