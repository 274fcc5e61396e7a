/*
 * Holds one fund-list response: results wraps a code, message, total count and a list of
 * ReturnlistBean records, one per fund, each with 49 String fields of quotes, limits, dates and
 * trading states. Every accessor only stores or returns its field with no conversion, so values
 * keep the exact text the sample comments show, including dash text for missing figures. Nothing
 * here relates the total count to the list's size or checks the code, so any such check lies with
 * the caller. None of the three classes implements Serializable.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class BalanceDetailS010Bean {

    /**
     * results : {"returnlist":[],"totalrecords":0,"code":"","message":""}
     */

    private ResultsBean results;

    /**
     * Returns null until setResults runs, which is the only place results is assigned.
     */
    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Here totalrecords is an int, while BonusList keeps its count as a String; a missing count
     * therefore reads 0, the same as the sample's empty result.
     */
    public static class ResultsBean {
        /**
         * returnlist : []
         * totalrecords : 0
         * code :
         * message :
         */

        private String code;
        private String message;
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

        /**
         * Returns the stored count only; it is not derived from returnlist, so a response could
         * report totalrecords 3 while the list holds 2 items, and nothing here checks one against
         * the other.
         */
        public int getTotalrecords() {
            return totalrecords;
        }

        /**
         * Takes a primitive int, so this setter cannot record a missing count; 0 stands both for
         * none and for absent.
         */
        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        /**
         * Returns the list as stored, not a copy, so changes made through it reach this bean; it
         * is null, not empty, until setReturnlist runs.
         */
        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        /**
         * Stores the caller's list reference directly, so later edits to that list show through
         * getReturnlist.
         */
        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * Every field is a String, even the rates, net values and dates, so numeric work needs
         * parsing, and the sample values show it can fail: incomeratio and dayinc hold "--" and
         * monthinc holds "---", which no number parser accepts.
         */
        public static class ReturnlistBean {
            /**
             * fundcode : fund20
             * trendstate : 1              //走势状态
             * hopedeclarestate : 0        //申购状态
             * declarestate : 0            //申购限制状态
             * subscribestate : 0          //申购状态
             * withdrawstate : 1           //赎回状态
             * redeemendday : 29991231     //赎回结束日期
             * isforbidbuybyredeem : 0     //是否禁止 以赎回款再次申购
             * needrecommender : 0         //是否需要 指定推荐人
             * pernetvalue : 1.0000        //基金单位净值
             * totalnetvalue : 1.0000      //累计净值
             * incomeratio : --            //7天年化收益率
             * dayinc : --                 //涨跌百分比
             * preyield : 503.0         	//预计收益
             * productduetime : 3         	//预计投资期限
             * targetCustType : 0         	//是否限制 专业客户
             * hfincomeratio : --			//万份收益
             * monthinc : ---				//近1月增长
             * seasonhinc : ---			//近3月增长
             * thisyearinc : ---			//今年来增长
             * yearinc : ---				//近1年增长
             * valuagrstate : 				//计息付款状态
             * minshare : 1				//最少申购志份额
             * fundsubtype : 1				//基金子类型
             * fundstate : A				//基金状态
             * fundname : f基金测试-20		//基金名字
             * manager : 					//基金经理
             * managercode : 				//基金经理代码
             * openday : 					//开放日状态
             * tacode : 					//TA代码
             * identifiedcode : 29991231
             * issuedate : 				//募集开始时间
             * expectyrr : 0.20000			//预计年收益率
             * valuedate : 				//当前查询日期减去下面的天数
             * expiredate : 1				//天数
             * setupinc : 1.0000			//成立以来增长
             * minustype : 0				//末尾添0
             * fundrisklevel : 0			//基金风险等级
             * weekinc : -- 				//周涨跌
             * remainlimit : 				//基金剩余额度
             * checktradelimit : 			//检查是否限额
             * sharetype : 				//份额类型
             * navdate : 					//净值日期
             * frozenlimit : 0				//基金限额
             * declareendday : 29991231	//申购类型结束日期
             * fundtype : 0				//基金类型
             * expfundcode : 				//代销基金编码
             * deltabala : 				//限额差额
             */

            private String fundcode;
            /**
             * The state fields from here on are single-digit codes in the sample, such as 0 or 1,
             * kept as text; the sample notes give hopedeclarestate and subscribestate the same
             * label, so only the field name tells them apart.
             */
            private String trendstate;
            private String hopedeclarestate;
            private String declarestate;
            private String subscribestate;
            private String withdrawstate;
            /**
             * Dates such as redeemendday, identifiedcode and declareendday hold eight-digit text
             * in the sample and are never parsed here.
             */
            private String redeemendday;
            private String isforbidbuybyredeem;
            private String needrecommender;
            /**
             * Net values arrive with four decimals in the sample, e.g. 1.0000, and expectyrr with
             * five, 0.20000; as Strings they keep those trailing zeros, which a double would drop.
             */
            private String pernetvalue;
            private String totalnetvalue;
            /**
             * Missing figures use dashes rather than null: two dashes for incomeratio, dayinc,
             * hfincomeratio and weekinc, three for monthinc, seasonhinc, thisyearinc and yearinc,
             * so a test for one dash form misses the other.
             */
            private String incomeratio;
            private String dayinc;
            /**
             * preyield 503.0 and productduetime 3 in the sample are plain text with no unit stored
             * alongside them.
             */
            private String preyield;
            private String productduetime;
            private String targetCustType;
            private String hfincomeratio;
            private String monthinc;
            private String seasonhinc;
            private String thisyearinc;
            private String yearinc;
            private String valuagrstate;
            private String minshare;
            private String fundsubtype;
            /**
             * fundstate is a letter in the sample (A), unlike the digit codes of the other state
             * fields.
             */
            private String fundstate;
            private String fundname;
            private String manager;
            private String managercode;
            private String openday;
            private String tacode;
            private String identifiedcode;
            private String issuedate;
            private String expectyrr;
            /**
             * The notes derive valuedate from expiredate, yet both are stored independently and
             * nothing here computes one from the other.
             */
            private String valuedate;
            private String expiredate;
            private String setupinc;
            private String minustype;
            private String fundrisklevel;
            private String weekinc;
            private String remainlimit;
            private String checktradelimit;
            private String sharetype;
            private String navdate;
            /**
             * frozenlimit, remainlimit and deltabala are limit amounts per the notes and are text
             * too, so a limit check against an entered amount needs parsing first.
             */
            private String frozenlimit;
            private String declareendday;
            private String fundtype;
            private String expfundcode;
            private String deltabala;
            /**
             * transflag has no entry in the sample list above, so its values are not described
             * there; it has accessors like every other field.
             */
            private String transflag;


            /**
             * The accessors below are grouped alphabetically rather than in field order, and each
             * pair is a bare pass-through with no validation.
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

            /**
             * expfundcode is a separate field from fundcode, so a lookup by fund code must choose
             * which of the two it keys on.
             */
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

            /**
             * fundcode is plain text, e.g. fund20 in the sample, not a number, so it is compared
             * as a String.
             */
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

            /**
             * Returns the raw text; for the sample value "--", Double.parseDouble would throw
             * NumberFormatException, so conversion needs a dash check first.
             */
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
             * minshare is 1 in the sample but a String, so a comparison against an entered share
             * amount has to parse it first.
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

            /**
             * Returns the eight-digit text unchanged; comparing two such dates as Strings orders
             * them correctly only while both keep the same eight-digit form.
             */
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

            /**
             * Kept apart from pernetvalue; both read 1.0000 in the sample, but nothing here keeps
             * them in any relation.
             */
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

            /**
             * Returns the state code text, e.g. "1" in the sample; comparing with equals("1")
             * matches it, while == on Strings compares references.
             */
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
