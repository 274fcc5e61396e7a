/*
 * Holds code, msg and data, where data wraps a returnList of CardInfoList entries. Both nested
 * classes are non-static, so each needs an enclosing UserBankInfoListBean instance.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class UserBankInfoListBean {

    public DataBean data;
    public String code;
    public String msg;

    public class DataBean {
        public List<CardInfoList> returnList;

    }

    /**
     * Declared directly in the outer class, not inside DataBean, even though DataBean's list holds
     * it.
     */
    public class CardInfoList {

        //银行卡id
        public String id;
        public String bankName;
        public String limitNote;
        public String bankCode;
        public String iconName;
        public String singleLimit;
        public String dayLimit;
    }
}
