/*
 * Yield response in two shapes: data holds rise, wave and two named lists of date-value points,
 * while top-level returnresut and resutvalue use their own entry types with uppercase field names.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CombineYieldRateBean {
    public String code;
    public String msg;
    public DataBean data;
    /**
     * Private, with getters only and no setter or constructor assigning them, so they stay null
     * unless filled by reflection-based mapping.
     */
    private List<ReturnresutBean> returnresut;
    private List<ResutvalueBean> resutvalue;


    public List<ResutvalueBean> getResutvalue() {
        return resutvalue;
    }


    public List<ReturnresutBean> getReturnresut() {
        return returnresut;
    }

    public static class ReturnresutBean {

        private String R_FLUTUATION_INCR;
        private String F_AVGRETURN_INCR;

        public String getF_AVGRETURN_INCR() {
            return F_AVGRETURN_INCR;
        }

        public String getR_FLUTUATION_INCR() {
            return R_FLUTUATION_INCR;
        }
    }

    public static class ResutvalueBean {
        private String PRICE_DATE;
        private String B_AVGRETURN_DAY;

        public String getB_AVGRETURN_DAY() {
            return B_AVGRETURN_DAY;
        }

        public String getPRICE_DATE() {
            return PRICE_DATE;
        }
    }
    public class DataBean {
        public String rise;
        public String wave;
        /**
         * Holds DateAndValue items, a different type from the top-level returnresut's
         * ReturnresutBean despite sharing the name.
         */
        public List<DateAndValue> returnresut;
        public String returnresutName;
        public List<DateAndValue> resutvalue;
        public String resutvalueName;
    }

    public class DateAndValue {
        public String val;
        public String valueDate;
    }
}
