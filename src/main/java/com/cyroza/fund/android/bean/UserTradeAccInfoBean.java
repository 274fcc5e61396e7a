/*
 * Mirrors a trade-account query result: msg, code and a DataBean with a list of Tradeaccolist
 * entries. Each entry holds one trade account with its fund account, bank account, bank name and
 * state, all as strings.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class UserTradeAccInfoBean {

    /**
     * msg : 成功
     * code : 200
     * data : {"tradeaccolist":[{"opendate":"20171107","bankacconame":"","bankserial":"2","tradeacco":"100250084455","fundacco":"8888","bankacco":"666666666666666","idno":"666666666666666","bankname":"交通银行","fundaccostate":"1"}]}
     */

    public String msg;
    public String code;
    public DataBean data;

    public class DataBean {
        /**
         * opendate : 20171107
         * bankacconame :
         * bankserial : 2
         * tradeacco : 100250084455
         * fundacco : 8888
         * bankacco : 666666666666666
         * idno : 666666666666666
         * bankname : 交通银行
         * fundaccostate : 1
         */

        public List<Tradeaccolist> tradeaccolist;

        /**
         * Non-static inner class nested two levels deep, so Java creates it only through a
         * DataBean instance. An empty or missing list yields no entries.
         */
        public class Tradeaccolist {
            public String opendate;
            public String bankacconame;
            public String bankserial;
            public String tradeacco;
            public String fundacco;
            public String bankacco;
            public String idno;
            public String bankname;
            public String fundaccostate;
        }
    }
}
