/*
 * Holds a fund history response: data lists achieves entries, each pairing a cycle with rank and
 * rise values kept as text.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundTrendBean {

    public String code;
    public DataBean data;
    public String msg;

    public class DataBean {
        public List<HistoryAchieve> achieves;
        public String fundCode;
        public String fundType;
        public String showType;
    }

    public class HistoryAchieve {

        public String cycle;
        public String rankVal;
        public String roseVal;
    }
}
