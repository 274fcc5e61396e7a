/*
 * Holds a fund-detail response: an outer object with one results object carrying a status code, a
 * message, a record count and a list of fund rows with many descriptive fields. Every row field is
 * a String with a plain getter and setter, so no value is parsed, checked or defaulted, and unset
 * fields stay null. The record count is the only int and reads 0 when never set. None of these
 * types implements Serializable.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class FundDeatil {

    /**
     * Typed as DatasBean though its accessors are named results; null until setResults runs, so
     * getResults().getReturnlist() needs a null check at each step.
     */
    private DatasBean results;

    public DatasBean getResults() {
        return results;
    }

    public void setResults(DatasBean results) {
        this.results = results;
    }

    /**
     * Static nested, so it can be built on its own without an outer FundDeatil.
     */
    public static class DatasBean {

        private String code;
        private String message;
        /**
         * An int, so a missing value reads as 0 rather than null; nothing ties it to
         * returnlist.size(), so a count of 20 beside a list of 10 rows is possible, and code that
         * pages on it must not assume the two match.
         */
        private int totalrecords;
        private List<ReturnlistBean> returnlist;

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

        public int getTotalrecords() {
            return totalrecords;
        }

        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        /**
         * Hands back the stored list itself, so a caller sorting or filtering it in place changes
         * this object too; null if never set.
         */
        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * One fund row with 49 text fields; numeric and date comparisons on any of them need
         * parsing first.
         */
        public static class ReturnlistBean {

            /**
             * checktradelimit, frozenlimit, remainlimit and minshare carry raw text; the class
             * enforces no limit, so any check against them lies with the caller.
             */
            private String checktradelimit;
            /**
             * The inc-suffixed fields (dayinc, weekinc, monthinc, seasonhinc, thisyearinc,
             * yearinc, setupinc) are strings, so sorting rows by them as text gives the wrong
             * order: "10.2" comes before "9.8" because '1' is less than '9'. Parse to a number
             * before comparing.
             */
            private String dayinc;
            private String declareendday;
            /**
             * declarestate, subscribestate, withdrawstate, fundstate, trendstate, valuagrstate and
             * hopedeclarestate are raw codes; this class maps none of them to a meaning, so
             * compare them with equals and expect null when absent.
             */
            private String declarestate;
            private String deltabala;
            private String expectyrr;
            /**
             * Kept apart from fundcode; the class neither links the two nor checks either one.
             */
            private String expfundcode;
            /**
             * expiredate, issuedate, navdate, valuedate, productduetime, openday, declareendday
             * and redeemendday are stored unparsed; comparing them as strings orders them
             * correctly only if all share one fixed-width format, which nothing here ensures.
             */
            private String expiredate;
            private String frozenlimit;
            /**
             * Neither fundcode nor fundname is checked for uniqueness; the list can hold two rows
             * with the same code, and nothing here merges them.
             */
            private String fundcode;
            private String fundname;
            /**
             * Risk level, type and subtype arrive as text; any conversion to a number or enum
             * happens outside this class, and a null must be handled there.
             */
            private String fundrisklevel;
            private String fundstate;
            private String fundsubtype;
            private String fundtype;
            /**
             * incomeratio and hfincomeratio are stored exactly as received; no scale or unit is
             * applied, so "3.5" is passed on unchanged.
             */
            private String hfincomeratio;
            private String hopedeclarestate;
            private String identifiedcode;
            private String incomeratio;
            /**
             * isforbidbuybyredeem and needrecommender are strings, not booleans, so a test must
             * compare against the expected text; calling equals on a constant returns false for a
             * null field, while calling it on the null field throws.
             */
            private String isforbidbuybyredeem;
            private String issuedate;
            /**
             * manager and managercode are set separately; changing one leaves the other as it was.
             */
            private String manager;
            private String managercode;
            private String minshare;
            private String minustype;
            private String monthinc;
            private String navdate;
            private String needrecommender;
            private String openday;
            /**
             * pernetvalue and totalnetvalue are separate strings; no arithmetic between them
             * happens here.
             */
            private String pernetvalue;
            private String preyield;
            private String productduetime;
            private String redeemendday;
            private String remainlimit;
            private String seasonhinc;
            private String setupinc;
            private String sharetype;
            private String subscribestate;
            private String tacode;
            /**
             * targetCustType is camelCase while every other field is lowercase; any code that
             * fills these fields by matching names must use that exact spelling.
             */
            private String targetCustType;
            private String thisyearinc;
            private String totalnetvalue;
            /**
             * Raw text; no allowed values are defined in this class.
             */
            private String transflag;
            private String trendstate;
            private String valuagrstate;
            private String valuedate;
            private String weekinc;
            private String withdrawstate;
            /**
             * Accessors here are written by hand, so a new field needs its own getter and setter
             * to be reachable like the rest.
             */
            private String yearinc;

            public String getChecktradelimit() {
                return checktradelimit;
            }

            public void setChecktradelimit(String checktradelimit) {
                this.checktradelimit = checktradelimit;
            }

            public String getDayinc() {
                return dayinc;
            }

            public void setDayinc(String dayinc) {
                this.dayinc = dayinc;
            }

            public String getDeclareendday() {
                return declareendday;
            }

            public void setDeclareendday(String declareendday) {
                this.declareendday = declareendday;
            }

            public String getDeclarestate() {
                return declarestate;
            }

            public void setDeclarestate(String declarestate) {
                this.declarestate = declarestate;
            }

            public String getDeltabala() {
                return deltabala;
            }

            public void setDeltabala(String deltabala) {
                this.deltabala = deltabala;
            }

            public String getExpectyrr() {
                return expectyrr;
            }

            public void setExpectyrr(String expectyrr) {
                this.expectyrr = expectyrr;
            }

            public String getExpfundcode() {
                return expfundcode;
            }

            public void setExpfundcode(String expfundcode) {
                this.expfundcode = expfundcode;
            }

            public String getExpiredate() {
                return expiredate;
            }

            public void setExpiredate(String expiredate) {
                this.expiredate = expiredate;
            }

            public String getFrozenlimit() {
                return frozenlimit;
            }

            public void setFrozenlimit(String frozenlimit) {
                this.frozenlimit = frozenlimit;
            }

            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            public String getFundname() {
                return fundname;
            }

            public void setFundname(String fundname) {
                this.fundname = fundname;
            }

            public String getFundrisklevel() {
                return fundrisklevel;
            }

            public void setFundrisklevel(String fundrisklevel) {
                this.fundrisklevel = fundrisklevel;
            }

            public String getFundstate() {
                return fundstate;
            }

            public void setFundstate(String fundstate) {
                this.fundstate = fundstate;
            }

            public String getFundsubtype() {
                return fundsubtype;
            }

            public void setFundsubtype(String fundsubtype) {
                this.fundsubtype = fundsubtype;
            }

            public String getFundtype() {
                return fundtype;
            }

            public void setFundtype(String fundtype) {
                this.fundtype = fundtype;
            }

            public String getHfincomeratio() {
                return hfincomeratio;
            }

            public void setHfincomeratio(String hfincomeratio) {
                this.hfincomeratio = hfincomeratio;
            }

            public String getHopedeclarestate() {
                return hopedeclarestate;
            }

            public void setHopedeclarestate(String hopedeclarestate) {
                this.hopedeclarestate = hopedeclarestate;
            }

            public String getIdentifiedcode() {
                return identifiedcode;
            }

            public void setIdentifiedcode(String identifiedcode) {
                this.identifiedcode = identifiedcode;
            }

            public String getIncomeratio() {
                return incomeratio;
            }

            public void setIncomeratio(String incomeratio) {
                this.incomeratio = incomeratio;
            }

            public String getIsforbidbuybyredeem() {
                return isforbidbuybyredeem;
            }

            public void setIsforbidbuybyredeem(String isforbidbuybyredeem) {
                this.isforbidbuybyredeem = isforbidbuybyredeem;
            }

            public String getIssuedate() {
                return issuedate;
            }

            public void setIssuedate(String issuedate) {
                this.issuedate = issuedate;
            }

            public String getManager() {
                return manager;
            }

            public void setManager(String manager) {
                this.manager = manager;
            }

            public String getManagercode() {
                return managercode;
            }

            public void setManagercode(String managercode) {
                this.managercode = managercode;
            }

            public String getMinshare() {
                return minshare;
            }

            public void setMinshare(String minshare) {
                this.minshare = minshare;
            }

            public String getMinustype() {
                return minustype;
            }

            public void setMinustype(String minustype) {
                this.minustype = minustype;
            }

            public String getMonthinc() {
                return monthinc;
            }

            public void setMonthinc(String monthinc) {
                this.monthinc = monthinc;
            }

            public String getNavdate() {
                return navdate;
            }

            public void setNavdate(String navdate) {
                this.navdate = navdate;
            }

            public String getNeedrecommender() {
                return needrecommender;
            }

            public void setNeedrecommender(String needrecommender) {
                this.needrecommender = needrecommender;
            }

            public String getOpenday() {
                return openday;
            }

            public void setOpenday(String openday) {
                this.openday = openday;
            }

            /**
             * Returns the text as stored; both null and an empty string must be handled before
             * Double.parseDouble, which throws on either.
             */
            public String getPernetvalue() {
                return pernetvalue;
            }

            public void setPernetvalue(String pernetvalue) {
                this.pernetvalue = pernetvalue;
            }

            public String getPreyield() {
                return preyield;
            }

            public void setPreyield(String preyield) {
                this.preyield = preyield;
            }

            public String getProductduetime() {
                return productduetime;
            }

            public void setProductduetime(String productduetime) {
                this.productduetime = productduetime;
            }

            public String getRedeemendday() {
                return redeemendday;
            }

            public void setRedeemendday(String redeemendday) {
                this.redeemendday = redeemendday;
            }

            public String getRemainlimit() {
                return remainlimit;
            }

            public void setRemainlimit(String remainlimit) {
                this.remainlimit = remainlimit;
            }

            public String getSeasonhinc() {
                return seasonhinc;
            }

            public void setSeasonhinc(String seasonhinc) {
                this.seasonhinc = seasonhinc;
            }

            public String getSetupinc() {
                return setupinc;
            }

            public void setSetupinc(String setupinc) {
                this.setupinc = setupinc;
            }

            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }

            public String getSubscribestate() {
                return subscribestate;
            }

            public void setSubscribestate(String subscribestate) {
                this.subscribestate = subscribestate;
            }

            public String getTacode() {
                return tacode;
            }

            public void setTacode(String tacode) {
                this.tacode = tacode;
            }

            public String getTargetCustType() {
                return targetCustType;
            }

            public void setTargetCustType(String targetCustType) {
                this.targetCustType = targetCustType;
            }

            public String getThisyearinc() {
                return thisyearinc;
            }

            public void setThisyearinc(String thisyearinc) {
                this.thisyearinc = thisyearinc;
            }

            public String getTotalnetvalue() {
                return totalnetvalue;
            }

            public void setTotalnetvalue(String totalnetvalue) {
                this.totalnetvalue = totalnetvalue;
            }

            public String getTransflag() {
                return transflag;
            }

            public void setTransflag(String transflag) {
                this.transflag = transflag;
            }

            public String getTrendstate() {
                return trendstate;
            }

            public void setTrendstate(String trendstate) {
                this.trendstate = trendstate;
            }

            public String getValuagrstate() {
                return valuagrstate;
            }

            public void setValuagrstate(String valuagrstate) {
                this.valuagrstate = valuagrstate;
            }

            public String getValuedate() {
                return valuedate;
            }

            public void setValuedate(String valuedate) {
                this.valuedate = valuedate;
            }

            public String getWeekinc() {
                return weekinc;
            }

            public void setWeekinc(String weekinc) {
                this.weekinc = weekinc;
            }

            public String getWithdrawstate() {
                return withdrawstate;
            }

            public void setWithdrawstate(String withdrawstate) {
                this.withdrawstate = withdrawstate;
            }

            public String getYearinc() {
                return yearinc;
            }

            public void setYearinc(String yearinc) {
                this.yearinc = yearinc;
            }
        }
    }
}
