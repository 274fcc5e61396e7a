/*
 * Reply of S022: a fund's buy limits.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Code, message and the limit list are nested under results, so a caller must check getResults()
 * and getLimits() for null before reading a limit.
 */
public class ResultS022 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * A list, so a fund may come back with several min/max pairs; the getter returns the
         * stored list itself.
         */
        private List<LimitsBean> limits;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<LimitsBean> getLimits() {
            return limits;
        }

        public static class LimitsBean {

            /**
             * Both bounds are Strings, so comparing an amount against them needs parsing first: as
             * text, "100" sorts before "99".
             */
            private String minValue;
            private String maxValue;

            public String getMinValue() {
                return minValue;
            }

            public String getMaxValue() {
                return maxValue;
            }
        }
    }
}
