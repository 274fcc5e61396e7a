/*
 * Public fields hold a code, msg and a data object of four state values; DataBean is an inner
 * class, so creating one needs an enclosing instance.
 */
package com.cyroza.fund.android.bean;

public class GetUserStateBean {

    public String code;
    public DataBean data;
    public String msg;

    public class DataBean {
        public String additionInfoState;
        public boolean crsInfoState;
        public String riskQueryState;
        public String userState;
    }
}
