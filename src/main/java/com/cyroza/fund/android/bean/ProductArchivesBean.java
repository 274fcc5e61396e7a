/*
 * Exposes code, msg and one DataBean as public fields with no accessors. DataBean is non-static,
 * so creating it needs an enclosing ProductArchivesBean instance.
 */
package com.cyroza.fund.android.bean;

/**
 * @project基金产品检索
 *
 */
public class ProductArchivesBean {

    public String code;
    public DataBean data;
    public String msg;

    public class DataBean {

        public String fundArchives;
        public String fundCode;
        public String fundCompany;
        public String fundManager;
        public String fundType;
        public String showFlag;
    }
}
