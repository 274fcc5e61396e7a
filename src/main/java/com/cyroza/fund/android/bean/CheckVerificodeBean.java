/*
 * Reply of a verification code check: the card's UnionPay flag.
 */
package com.cyroza.fund.android.bean;

public class CheckVerificodeBean {

    /**
     * The status and the yinliancdcard value sit one level down, in results. If results is absent,
     * getResults() returns null, so callers check it before reading any of them.
     */
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        private String yinliancdcard;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getYinliancdcard() {
            return yinliancdcard;
        }
    }
}
