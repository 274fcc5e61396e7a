/*
 * Holds a country-list response: code, msg and data with popular and total CountryInfo lists, each
 * entry giving English and Chinese names and an isSelect flag.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CRSSelectCountryBean {

    public DataBean data;
    public String code;
    public String msg;

    public class DataBean {
        public List<CountryInfo> popularResults;
        public List<CountryInfo> totalResults;
    }

    public class CountryInfo {
        public boolean isSelect;
        public String countryNameEn;
        public String hundsunCode;
        public String countryNameZh;
    }
}
