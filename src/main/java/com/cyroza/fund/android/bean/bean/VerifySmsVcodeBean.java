/*
 * Reply of an open-account SMS code check.
 */
package com.cyroza.fund.android.bean.bean;

/**
 * Code and msg sit at the top level, with a single value under data.
 */
public class VerifySmsVcodeBean {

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

        /**
         * Held as received; getData() must be null-checked before reading it.
         */
        private String yinliancdcard;

        public String getYinliancdcard() {
            return yinliancdcard;
        }
    }
}
