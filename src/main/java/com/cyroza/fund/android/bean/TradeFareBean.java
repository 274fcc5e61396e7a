/*
 * Holds a reply made of code, msg and success Strings plus data, whose fees list holds Fees
 * entries of String values. DataBean and Fees are non-static inner classes, so creating one needs
 * an enclosing instance.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class TradeFareBean {

    public DataBean data;
    public String code;
    public String msg;
    public String success;

    public class DataBean {
        public List<Fees> fees;

        public class Fees {
            public String discountFare;
            public String capitalmode;
            public String orifareratio;
            public String fare;
            public String feerate;
            public String payway;
            public String payacco;
            public String discountrate;
            public String payname;
        }
    }

}
