/*
 * Holds a carousel response: a code, a message and an ArrayList of entries, each with two URLs and
 * a position, all strings.
 */
package com.cyroza.fund.android.bean;

import java.util.ArrayList;

/* 轮播图图片*/
public class ImageSlider {

    private String code;
    private String message;
    /**
     * Typed as ArrayList rather than List, so setResultDetails only takes an ArrayList; the getter
     * returns that same list, or null if it was never set.
     */
    private ArrayList<ResultDetailsBean> resultDetails;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ResultDetailsBean> getResultDetails() {
        return resultDetails;
    }

    public void setResultDetails(ArrayList<ResultDetailsBean> resultDetails) {
        this.resultDetails = resultDetails;
    }

    public static class ResultDetailsBean {

        private String URL1;
        private String URL2;
        /**
         * position is text, and nothing here orders entries by it.
         */
        private String position;

        public String getURL1() {
            return URL1;
        }

        public void setURL1(String URL1) {
            this.URL1 = URL1;
        }

        public String getURL2() {
            return URL2;
        }

        public void setURL2(String URL2) {
            this.URL2 = URL2;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
