/*
 * Reply of an open-account SMS code request.
 */
package com.cyroza.fund.android.bean.bean;

public class SmsVcodeBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accoreqserial;

        public String getAccoreqserial() {
            return accoreqserial;
        }

        /** The bank's own serial of the code, sent back as otherserial when verifying. */
        private String otherserial;

        public String getOtherserial() {
            return otherserial;
        }
    }
}
