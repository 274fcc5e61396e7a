/*
 * Holds a fund holdings response as a three-level tree: FundHoldBean wraps one ResultsBean, and
 * ResultsBean carries summary strings plus a list of ReturnlistBean rows. Every value, amounts and
 * dates included, is kept as a String with no parsing or checks, so callers convert and validate
 * numbers themselves. The classes only store and return references: nothing is copied, and any
 * field that was never assigned stays null. Only the row type is Serializable, so a single row can
 * go through Java serialization while the outer wrappers cannot.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper with a single field; readers must check getResults for null before walking
 * into the summary or the rows.
 */
public class FundHoldBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * ResultsBean is static nested, so it can be built without a FundHoldBean instance and then
     * attached through setResults.
     */
    public static class ResultsBean {

        /**
         * canCommonTrade is a String rather than a boolean, so any check on it is a text
         * comparison, and the accepted values are not fixed anywhere in this class.
         */
        private String canCommonTrade;
        /**
         * code and message are kept apart from returnlist, and nothing here ties them together, so
         * a bean can hold rows and any code value at the same time.
         */
        private String code;
        private String latestDate;
        private String message;
        /**
         * totalcapital and unconfirmcapital hold amounts as text, so summing or comparing them
         * needs a parse that throws on null (NullPointerException from Double.parseDouble) or
         * non-numeric content (NumberFormatException).
         */
        private String totalcapital;
        private String unconfirmcapital;
        /**
         * May be null when never set or empty when set to an empty list, and code that loops over
         * the rows has to handle both cases.
         */
        private List<ReturnlistBean> returnlist;

        public String getCanCommonTrade() {
            return canCommonTrade;
        }

        public void setCanCommonTrade(String canCommonTrade) {
            this.canCommonTrade = canCommonTrade;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLatestDate() {
            return latestDate;
        }

        public void setLatestDate(String latestDate) {
            this.latestDate = latestDate;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTotalcapital() {
            return totalcapital;
        }

        public void setTotalcapital(String totalcapital) {
            this.totalcapital = totalcapital;
        }

        public String getUnconfirmcapital() {
            return unconfirmcapital;
        }

        public void setUnconfirmcapital(String unconfirmcapital) {
            this.unconfirmcapital = unconfirmcapital;
        }

        /**
         * Returns the stored list object itself, so adding or removing entries through it changes
         * this bean's contents.
         */
        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list show through
         * getReturnlist.
         */
        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * All fields are Strings, which are Serializable, so a whole row can be serialized. No
         * serialVersionUID is declared, so the default one is computed from the class structure,
         * and adding, removing or renaming a field makes rows serialized earlier fail to
         * deserialize.
         */
        public static class ReturnlistBean implements Serializable {

            /**
             * The fields without comments are carried as received; no method in this class reads,
             * combines or checks any of them.
             */
            private String agencyno;
            private String agencytype;
            private String balancecoin;
            private String bankacco;
            private String bankcustomname;
            private String bankname;
            private String bankserial;
            private String capitalmode;
            private String currentremainshare;
            /**
             * dayincome and floating are text like every other value, so code that shows or totals
             * them has to parse them first and deal with null.
             */
            private String dayincome;
            private String expireshares;
            private String floating;
            private String freezeremainshare;
            /**
             * Stored as text and never compared here with redeemableshare or usableremainshare, so
             * any limit check is left to the caller.
             */
            private String ftmaxsharelimit; //基金最大可支取份额限制
            private String fundacco; //基金账号
            private String fundcode; //基金代码
            private String fundname; //基金名称
            private String fundstate; //基金状态
            private String fundtype; //基金类型
            /**
             * A String, so the favourite state is compared as text rather than read as a boolean.
             */
            private String isCollectprodct; //是否自选
            /**
             * Not computed from pernetvalue and the share fields; each is set on its own, so
             * nothing keeps them consistent with one another.
             */
            private String marketvalue;  //市值
            private String melonmethod;
            /**
             * navdate is plain text whose format is not enforced, so comparing two dates as
             * strings only orders them when both use the same fixed-width layout.
             */
            private String navdate;
            private String netno; //交易网点号
            private String pernetvalue; //单位净值
            /**
             * The share fields (redeemableshare, usableremainshare, currentremainshare,
             * freezeremainshare, tfreezeremainshare, transableshare, expireshares) are independent
             * strings; no sum or difference among them is derived or checked.
             */
            private String redeemableshare; //可赎回份额
            private String sharekind; //份额分类
            private String sharetype; //份额类型
            private String tacode; //TA代码
            private String tfreezeremainshare;
            /**
             * totalincome and totalsubscribebala are separate values; any ratio between them must
             * be worked out by the caller, who also has to guard against a zero or empty
             * totalsubscribebala.
             */
            private String totalincome; //累积收益
            private String totalsubscribebala;  //累计投入
            private String tradeacco; //交易账号
            private String transableshare;
            private String unpaidincome; //未分配收益
            private String usableremainshare; //可用余额

            /**
             * Like every accessor in the row, returns the stored reference with no default, so an
             * unset field reads as null.
             */
            public String getAgencyno() {
                return agencyno;
            }

            public void setAgencyno(String agencyno) {
                this.agencyno = agencyno;
            }

            public String getAgencytype() {
                return agencytype;
            }

            public void setAgencytype(String agencytype) {
                this.agencytype = agencytype;
            }

            public String getBalancecoin() {
                return balancecoin;
            }

            public void setBalancecoin(String balancecoin) {
                this.balancecoin = balancecoin;
            }

            public String getBankacco() {
                return bankacco;
            }

            public void setBankacco(String bankacco) {
                this.bankacco = bankacco;
            }

            public String getBankcustomname() {
                return bankcustomname;
            }

            public void setBankcustomname(String bankcustomname) {
                this.bankcustomname = bankcustomname;
            }

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public String getBankserial() {
                return bankserial;
            }

            public void setBankserial(String bankserial) {
                this.bankserial = bankserial;
            }

            public String getCapitalmode() {
                return capitalmode;
            }

            public void setCapitalmode(String capitalmode) {
                this.capitalmode = capitalmode;
            }

            public String getCurrentremainshare() {
                return currentremainshare;
            }

            public void setCurrentremainshare(String currentremainshare) {
                this.currentremainshare = currentremainshare;
            }

            public String getDayincome() {
                return dayincome;
            }

            public void setDayincome(String dayincome) {
                this.dayincome = dayincome;
            }

            public String getExpireshares() {
                return expireshares;
            }

            public void setExpireshares(String expireshares) {
                this.expireshares = expireshares;
            }

            public String getFloating() {
                return floating;
            }

            public void setFloating(String floating) {
                this.floating = floating;
            }

            public String getFreezeremainshare() {
                return freezeremainshare;
            }

            public void setFreezeremainshare(String freezeremainshare) {
                this.freezeremainshare = freezeremainshare;
            }

            /**
             * The accessor pair follows the field spelling exactly, so renaming the field without
             * renaming these methods leaves the two names out of step.
             */
            public String getFtmaxsharelimit() {
                return ftmaxsharelimit;
            }

            public void setFtmaxsharelimit(String ftmaxsharelimit) {
                this.ftmaxsharelimit = ftmaxsharelimit;
            }

            public String getFundacco() {
                return fundacco;
            }

            public void setFundacco(String fundacco) {
                this.fundacco = fundacco;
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

            public String getFundstate() {
                return fundstate;
            }

            public void setFundstate(String fundstate) {
                this.fundstate = fundstate;
            }

            public String getFundtype() {
                return fundtype;
            }

            public void setFundtype(String fundtype) {
                this.fundtype = fundtype;
            }

            /**
             * Keeps the field's spelling isCollectprodct, so the accessors are getIsCollectprodct
             * and setIsCollectprodct, and callers must use those exact names.
             */
            public String getIsCollectprodct() {
                return isCollectprodct;
            }

            public void setIsCollectprodct(String isCollectprodct) {
                this.isCollectprodct = isCollectprodct;
            }

            public String getMarketvalue() {
                return marketvalue;
            }

            public void setMarketvalue(String marketvalue) {
                this.marketvalue = marketvalue;
            }

            /**
             * melonmethod is carried as received; no method in this class interprets it.
             */
            public String getMelonmethod() {
                return melonmethod;
            }

            public void setMelonmethod(String melonmethod) {
                this.melonmethod = melonmethod;
            }

            public String getNavdate() {
                return navdate;
            }

            public void setNavdate(String navdate) {
                this.navdate = navdate;
            }

            public String getNetno() {
                return netno;
            }

            public void setNetno(String netno) {
                this.netno = netno;
            }

            /**
             * pernetvalue is text, so a value such as "1.2345" has to be parsed before it is
             * multiplied by a share count.
             */
            public String getPernetvalue() {
                return pernetvalue;
            }

            public void setPernetvalue(String pernetvalue) {
                this.pernetvalue = pernetvalue;
            }

            public String getRedeemableshare() {
                return redeemableshare;
            }

            public void setRedeemableshare(String redeemableshare) {
                this.redeemableshare = redeemableshare;
            }

            public String getSharekind() {
                return sharekind;
            }

            public void setSharekind(String sharekind) {
                this.sharekind = sharekind;
            }

            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }

            /**
             * tacode is stored independently of fundcode; the class does not check that the two
             * match.
             */
            public String getTacode() {
                return tacode;
            }

            public void setTacode(String tacode) {
                this.tacode = tacode;
            }

            public String getTfreezeremainshare() {
                return tfreezeremainshare;
            }

            public void setTfreezeremainshare(String tfreezeremainshare) {
                this.tfreezeremainshare = tfreezeremainshare;
            }

            /**
             * Returns the text as given; a caller expecting a number must handle null and empty
             * strings.
             */
            public String getTotalincome() {
                return totalincome;
            }

            public void setTotalincome(String totalincome) {
                this.totalincome = totalincome;
            }

            public String getTotalsubscribebala() {
                return totalsubscribebala;
            }

            public void setTotalsubscribebala(String totalsubscribebala) {
                this.totalsubscribebala = totalsubscribebala;
            }

            public String getTradeacco() {
                return tradeacco;
            }

            public void setTradeacco(String tradeacco) {
                this.tradeacco = tradeacco;
            }

            public String getTransableshare() {
                return transableshare;
            }

            public void setTransableshare(String transableshare) {
                this.transableshare = transableshare;
            }

            /**
             * unpaidincome is not added into totalincome here; the two are stored and returned
             * separately.
             */
            public String getUnpaidincome() {
                return unpaidincome;
            }

            public void setUnpaidincome(String unpaidincome) {
                this.unpaidincome = unpaidincome;
            }

            /**
             * The last accessor pair of the row, with the same behaviour as the others: no copy,
             * no default, null until set.
             */
            public String getUsableremainshare() {
                return usableremainshare;
            }

            /**
             * Accepts any string, including null or empty, without validation, and replaces
             * whatever was stored before.
             */
            public void setUsableremainshare(String usableremainshare) {
                this.usableremainshare = usableremainshare;
            }
        }
    }
}
