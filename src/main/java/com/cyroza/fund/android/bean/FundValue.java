/*
 * Holds a fund value list response with public fields; data wraps a list of FundValueBean entries
 * along with an update time and a record count kept as text.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundValue {

    public String code;
    public DataBean data;
    public String message;

    public class DataBean {
        public String dataUpdateTime;
        public List<FundValueBean> results;
        public String totalRecords;
    }

    public static class FundValueBean {

        public String dayUpRate;
        public String fundCode;
        public String fundName;
        public String fundValue;
        public String ransomStatus;
        public String selectState; //标明基金是否在自选中
        public String subscribeStatus;
        public String unityield;
        public String valueDisplayStr;
        public String yearlyroe;

        /**
         * selectState is also a public field, so assigning it directly bypasses this setter.
         */
        public String getSelectState() {
            return selectState;
        }

        public void setSelectState(String selectState) {
            this.selectState = selectState;
        }
    }
}
