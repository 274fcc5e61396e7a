/*
 * Reply of a verification code request.
 */
package com.cyroza.fund.android.bean;

/**
 * Code, message and two serials are nested under results, matching the two serial fields that
 * SmsVcodeBean keeps under data.
 */
public class VerifiCodeBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Both serials are Strings held as received, so a caller can pass them back unchanged.
         */
        private String accoreqserial;
        private String otherserial;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getAccoreqserial() {
            return accoreqserial;
        }

        public String getOtherserial() {
            return otherserial;
        }
    }
}
