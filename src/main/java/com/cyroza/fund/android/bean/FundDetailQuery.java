/*
 * Holds a response of notice records for a fund query: code, message, a success flag and a data
 * object carrying a protocol name, a countdown, a limit flag and a list of records. Every level
 * implements Serializable, so a whole response can go through Java serialization as long as the
 * list stored in results is itself serializable. Fields have plain getters and setters with no
 * checks.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.List;

public class FundDetailQuery implements Serializable {

    private String code;
    private String msg;
    /**
     * Null until setData runs; check it before reading getData().getResults().
     */
    private DataBean data;
    /**
     * A primitive boolean, so it reads false until set; a response whose flag was never filled
     * looks the same as one that reported failure.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so serializing it writes no outer FundDetailQuery instance.
     */
    public static class DataBean implements Serializable {

        private String protocolName;
        /**
         * An int that reads 0 when unset; the class never decrements or tracks it, so any
         * countdown must run elsewhere from this starting value.
         */
        private int countDownTime;
        /**
         * Raw text; no allowed values are defined here.
         */
        private String limitflag;
        /**
         * Declared as List, which is not Serializable itself; serializing the response throws
         * NotSerializableException if the stored implementation is not serializable, for example a
         * subList view of an ArrayList.
         */
        private List<ResultsBean> results;

        public int getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(int countDownTime) {
            this.countDownTime = countDownTime;
        }

        public String getLimitflag() {
            return limitflag;
        }

        public void setLimitflag(String limitflag) {
            this.limitflag = limitflag;
        }

        public String getProtocolName() {
            return protocolName;
        }

        public void setProtocolName(String protocolName) {
            this.protocolName = protocolName;
        }

        /**
         * Returns the stored list itself, so changes by a caller show up in this object.
         */
        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        /**
         * Each record is all text, including showdate, showtime and machinedatetime, which are
         * stored unparsed and sort correctly as strings only if they share one fixed-width format.
         */
        public static class ResultsBean implements Serializable {

            private String fundcode;
            private String batchno;
            private String showdate;
            private String managercode;
            private String subfundcode;
            private String noticeno;
            private String filename;
            private String showtime;
            private String noticecode;
            private String machinedatetime;
            private String realname;
            private String combcode;
            private String updateflag;
            /**
             * The spelling nationnality carries into its getter and setter too; code matching
             * names must use it as written.
             */
            private String nationnality;

            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            public String getBatchno() {
                return batchno;
            }

            public void setBatchno(String batchno) {
                this.batchno = batchno;
            }

            public String getShowdate() {
                return showdate;
            }

            public void setShowdate(String showdate) {
                this.showdate = showdate;
            }

            public String getManagercode() {
                return managercode;
            }

            public void setManagercode(String managercode) {
                this.managercode = managercode;
            }

            public String getSubfundcode() {
                return subfundcode;
            }

            public void setSubfundcode(String subfundcode) {
                this.subfundcode = subfundcode;
            }

            public String getNoticeno() {
                return noticeno;
            }

            public void setNoticeno(String noticeno) {
                this.noticeno = noticeno;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getShowtime() {
                return showtime;
            }

            public void setShowtime(String showtime) {
                this.showtime = showtime;
            }

            public String getNoticecode() {
                return noticecode;
            }

            public void setNoticecode(String noticecode) {
                this.noticecode = noticecode;
            }

            public String getMachinedatetime() {
                return machinedatetime;
            }

            public void setMachinedatetime(String machinedatetime) {
                this.machinedatetime = machinedatetime;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getCombcode() {
                return combcode;
            }

            public void setCombcode(String combcode) {
                this.combcode = combcode;
            }

            public String getUpdateflag() {
                return updateflag;
            }

            public void setUpdateflag(String updateflag) {
                this.updateflag = updateflag;
            }

            public String getNationnality() {
                return nationnality;
            }

            public void setNationnality(String nationnality) {
                this.nationnality = nationnality;
            }
        }
    }
}
