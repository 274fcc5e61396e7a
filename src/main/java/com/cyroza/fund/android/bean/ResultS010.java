/*
 * Wraps a single ResultsBean, which holds a status code, a message, an integer record count and a
 * list of ReturnlistBean rows, so every read goes from the outer object to results, then to the
 * list, then to a row. Each level starts empty: results is null until setResults runs, and
 * returnlist is null until setReturnlist runs, so callers must check both before iterating. Apart
 * from totalrecords, every status and row value is text that callers must parse before doing
 * arithmetic. No method validates, copies or links values: each getter returns the stored field
 * and each setter replaces it.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit one leaves results null, and reading
 * getResults().getCode() straight after construction throws NullPointerException.
 */
public class ResultS010 {

    /**
     * Unlike ResultS005, whose code, message and list sit at the top level, here they are nested
     * one level down inside this single field.
     */
    private ResultsBean results;

    /**
     * Returns the same ResultsBean instance that was set, so changes made through it are visible
     * to anyone else holding this object.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Replaces the whole nested object at once, so passing null discards the code, message, count
     * and rows together.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Static nested class, so it can be built and filled on its own and then passed to setResults;
     * it keeps no reference back to its ResultS010.
     */
    public static class ResultsBean {

        private String code;
        private String message;
        /**
         * Declared as int, unlike the String count in ResultS005, so a bean whose setter was never
         * called reports 0. A reader cannot tell an unset count from a real count of zero, and the
         * count can differ from returnlist.size() because nothing keeps the two in step.
         */
        private int totalrecords;
        /**
         * Null until setReturnlist runs. A null list and an empty list are different states here,
         * and only the empty one can be iterated without a check.
         */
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

        /**
         * Accepts any int, negative values included, and nothing here checks the number against
         * the list's length.
         */
        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        /**
         * Hands back the stored list itself, not a copy, so removing a row through it also removes
         * that row from this bean.
         */
        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        /**
         * Keeps the caller's list reference unchanged, so a caller that wants to be unaffected by
         * later edits must pass in its own copy.
         */
        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * Static class nested two levels deep, referenced as
         * ResultS010.ResultsBean.ReturnlistBean; its forty-nine text fields describe one row, and
         * every one defaults to null.
         */
        public static class ReturnlistBean {

            /**
             * The fields are listed in one order, but the accessors below are in alphabetical
             * order, so find an accessor by its name rather than by its position.
             */
            private String fundcode;
            private String fundname;
            private String tacode;
            private String fundtype;
            private String fundstate;
            private String fundrisklevel;
            private String managercode;
            private String manager;
            /**
             * Date-named fields such as issuedate, expiredate, navdate and valuedate are Strings
             * with no format enforced, so ordering them depends on a consistent format from
             * whoever sets them.
             */
            private String issuedate;
            private String frozenlimit;
            private String checktradelimit;
            private String expiredate;
            /**
             * Values such as preyield, totalnetvalue and pernetvalue are text, so parse them
             * before doing arithmetic: "1.5" + "2" concatenates to "1.52" instead of adding.
             */
            private String preyield;
            private String totalnetvalue;
            private String pernetvalue;
            private String productduetime;
            private String openday;
            private String withdrawstate;
            private String navdate;
            private String valuedate;
            /**
             * The fields from yearinc through dayinc are separate Strings, and no relation between
             * them is enforced, so each must be set on its own.
             */
            private String yearinc;
            private String thisyearinc;
            private String seasonhinc;
            private String monthinc;
            private String weekinc;
            private String dayinc;
            private String hopedeclarestate;
            private String minustype;
            private String declareendday;
            private String redeemendday;
            private String fundsubtype;
            private String remainlimit;
            private String needrecommender;
            private String declarestate;
            private String deltabala;
            private String incomeratio;
            private String hfincomeratio;
            private String valuagrstate;
            private String minshare;
            private String setupinc;
            private String trendstate;
            /**
             * Holds text, not a boolean, despite the "is" at the start of its name. Its getter is
             * getIsforbidbuybyredeem rather than a boolean-style accessor, so code testing it must
             * compare the String value.
             */
            private String isforbidbuybyredeem;
            private String subscribestate;
            private String sharetype;
            private String transflag;
            private String expectyrr;
            private String targetCustType;
            private String identifiedcode;
            private String expfundcode;

            /**
             * Accessors in this row neither trim nor validate, so a blank value is returned
             * exactly as it was stored.
             */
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

            /**
             * identifiedcode is stored like every other field, as opaque text that nothing here
             * interprets.
             */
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

            /**
             * minshare is text, so compare it only after parsing: as Strings "100".compareTo("50")
             * is negative, even though 100 is greater than 50.
             */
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

            /**
             * remainlimit is stored, not computed. Nothing here derives it from frozenlimit or
             * checktradelimit, so it holds only what was last set.
             */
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

            /**
             * targetCustType is the one camelCase field in this row, so its accessors follow that
             * spelling as getTargetCustType and setTargetCustType.
             */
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

            /**
             * Like every setter in this row, this replaces the value outright, and passing null
             * clears it.
             */
            public void setWithdrawstate(String withdrawstate) {
                this.withdrawstate = withdrawstate;
            }

            public String getYearinc() {
                return yearinc;
            }

            /**
             * No equals, hashCode or toString is declared for the row, so rows compare by
             * identity, and two rows with identical values are not equal.
             */
            public void setYearinc(String yearinc) {
                this.yearinc = yearinc;
            }
        }
    }
}
