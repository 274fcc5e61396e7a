/*
 * Response holder for a province-or-city list: code and msg sit beside data, whose results list
 * carries one ProvinceOrCity per place with its names, codes and an isSelect flag that starts
 * false.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CRSSelectProvinceOrCityBean {
    public String code;
    public String msg;
    public DataBean data;

    public class DataBean {
        public List<ProvinceOrCity> results;
    }

    public class ProvinceOrCity {
        public String provinceNameEn;
        public String cityNameEn;
        public String provinceName;
        public String hundsunCode;
        public String cityBelongHundsunCode;
        public String cityName;
        public boolean isSelect;
    }
}
