/*
 * Response holder for a tax-person category list, where data.results pairs each code with its desc
 * text plus an isSelect flag that starts false.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CRSTaxPersonCategoryBean {
    public String code;
    public String msg;
    public DataBean data;

    public class DataBean {
        public List<CRSTaxPersonCategory> results;
    }

    public class CRSTaxPersonCategory {
        public String code;
        public String desc;
        public boolean isSelect;
    }
}
