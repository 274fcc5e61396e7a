/*
 * Holds one page of records: a code and message, plus a DataBean with page counters and a list of
 * FundBrowseRecord rows. All fields are public and read directly. The page counters are Strings
 * and must be parsed before any paging arithmetic.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundBrowseRecordsBean {

    /**
     * data : {"totalPage":"1","results":[{"fundCode":"000735","fundName":"中银多利宝货币B","yieldValue":5.31,"yieldType":1,"unit_net_value":"1.0000"},{"fundCode":"000735","fundName":"中银多利宝货币B","yieldValue":5.31,"yieldType":1,"unit_net_value":"1.0000"}],"pageSize":"10","currentPage":"1","totalRecords":"2"}
     * code : 0
     * msg : 成功
     */

    public DataBean data;
    public String code;
    public String msg;

    public class DataBean {
        /**
         * totalPage : 1
         * results : [{"fundCode":"000735","fundName":"中银多利宝货币B","yieldValue":5.31,"yieldType":1,"unit_net_value":"1.0000"},{"fundCode":"000735","fundName":"中银多利宝货币B","yieldValue":5.31,"yieldType":1,"unit_net_value":"1.0000"}]
         * pageSize : 10
         * currentPage : 1
         * totalRecords : 2
         */

        public String totalPage;
        public String pageSize;
        public String currentPage;
        public String totalRecords;
        /**
         * Nothing here removes duplicates: the sample lists the same record twice.
         */
        public List<FundBrowseRecord> results;

    }

    public class FundBrowseRecord {
        /**
         * fundCode : 000735
         * fundName : 中银多利宝货币B
         * yieldValue : 5.31
         * yieldType : 1
         * unit_net_value : 1.0000
         */

        public String fundCode;
        public String fundName;
        /**
         * Declared as a String, while the sample sends yieldValue and yieldType as bare numbers.
         * Callers get text and parse it themselves.
         */
        public String yieldValue;
        public String yieldType;
        public String unit_net_value;
    }
}
