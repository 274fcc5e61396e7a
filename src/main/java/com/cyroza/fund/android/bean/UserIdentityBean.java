/*
 * Mirrors a response with msg, code and a nested record of two string flags saying whether an
 * identity exists and whether it expires.
 */
package com.cyroza.fund.android.bean;

public class UserIdentityBean {

    /**
     * msg : 操作成功
     * code : 200
     * data : {"identityExistFlag":"1","identityExpireFlag":"2"}
     */

    public String msg;
    public String code;
    public DataBean data;

    public class DataBean {
        /**
         * identityExistFlag : 1
         * identityExpireFlag : 2
         */

        //1-存在，0-不存在
        public String identityExistFlag;
        //1-永久有效，2-非永久有效
        public String identityExpireFlag;

    }
}
