/*
 * Holds a performance-comparison response whose data carries three date-value series, for this
 * fund, same-kind funds and a benchmark, each with a rate string.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundPerformanceTrendBean {

    public String code;
    public DataBean data;
    public String msg;

    public class DataBean {
        public String buyDate;
        public List<DateAndValue> compareBenchmarks;
        public String compareBenchmarksDisplayName;
        public String compareBenchmarksRate;
        public String fundType;
        public String sellDate;
        public List<DateAndValue> theSameKindFund;
        public String theSameKindFundRate;
        public List<DateAndValue> thisFund;
        public String thisFundRate;
    }

    /**
     * Inner class; date and val both stay text.
     */
    public class DateAndValue {

        public String date;
        public String val;
    }
}
