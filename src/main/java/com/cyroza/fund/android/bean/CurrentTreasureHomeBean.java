/*
 * Holds the parsed response for a list of fund entries. A top-level object wraps one ResultsBean,
 * which carries a status code and message, summary amounts, and a list of ReturnlistBean rows, one
 * row per fund entry. Data goes in through the setters (or a mapper that fills the fields) and
 * comes out through the getters; nothing here is computed, validated or parsed. Every amount, flag
 * and date is a String kept exactly as received, so callers do all conversion and checking. Any
 * field missing from the payload stays null, and that includes the whole results object.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * 功能：活期品论审类型页数据
 */

public class CurrentTreasureHomeBean {

    /**
     * results : {"code":"0000","message":"成功","returnlist":[{"agencyno":"014","agencytype":"0","balancecoin":"RMB","bankacco":"","bankSerial":"","bankcustomname":"","bankname":"","bankserial":"","capitalmode":"2","comefrom":"","currentremainshare":"27001.31","dayincome":"1.02","expireshares":"203.39","floating":"10.81","freezeremainshare":"0.00","ftmaxsharelimit":"0.00","fundacco":"xxxxxxxxxx","fundcode":"000413","fundname":"长信利息收益货币B","fundstate":"0","fundtype":"货币型","isCollectprodct":"false","issupermoneyshare":"0","marketvalue":"27001.31","melonmethod":"2 ","navdate":"20170213","netno":"","pernetvalue":"1.0000","realtredeemregshare":"0.00","redeemableshare":"0.00","sharekind":null,"sharetype":"B","tacode":"120","tfreezeremainshare":"0.00","totalincome":"3.86","totalsubscribebala":"26752.10","tradeacco":"xxxxxxxxxx","transableshare":"0.00","unpaidincome":"10.81","usableremainshare":"27001.31"}],"totalcapital":"27666.00","unconfirmcapital":"150.00","latestDate":"20170213"}
     */

    private ResultsBean results;

    /**
     * Returns null until setResults runs or a mapper fills the field, so callers check it before
     * reading code, message or returnlist.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Stores the reference that is passed in, without making a copy, so later changes to that
     * ResultsBean show through getResults.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Carries the response status (code, message), the summary totals and the per-fund list. The
     * totals are stored as received and are never derived from returnlist. In the sample,
     * totalcapital is 27666.00, while the single row's marketvalue of 27001.31 plus
     * unconfirmcapital of 150.00 gives 27151.31. Code that shows totals should therefore read
     * these fields rather than sum the rows.
     */
    public static class ResultsBean {
        /**
         * code : 0000
         * message : 成功
         * returnlist : [{"agencyno":"014","agencytype":"0","balancecoin":"RMB","bankacco":"","bankSerial":"","bankcustomname":"","bankname":"","bankserial":"","capitalmode":"2","comefrom":"","currentremainshare":"27001.31","dayincome":"1.02","expireshares":"203.39","floating":"10.81","freezeremainshare":"0.00","ftmaxsharelimit":"0.00","fundacco":"xxxxxxxxxx","fundcode":"000413","fundname":"长信利息收益货币B","fundstate":"0","fundtype":"货币型","isCollectprodct":"false","issupermoneyshare":"0","marketvalue":"27001.31","melonmethod":"2 ","navdate":"20170213","netno":"","pernetvalue":"1.0000","realtredeemregshare":"0.00","redeemableshare":"0.00","sharekind":null,"sharetype":"B","tacode":"120","tfreezeremainshare":"0.00","totalincome":"3.86","totalsubscribebala":"26752.10","tradeacco":"xxxxxxxxxx","transableshare":"0.00","unpaidincome":"10.81","usableremainshare":"27001.31"}]
         * totalcapital : 27666.00
         * unconfirmcapital : 150.00
         * latestDate : 20170213
         */

        private String code;
        /**
         * Text paired with code and stored as received. It is null when the payload omits it, so
         * display code needs a fallback.
         */
        private String message;
        /**
         * A decimal amount held as text (two decimal places in the sample). Parse it before any
         * arithmetic or ordering, because as Strings "9.00" sorts after "27666.00".
         */
        private String totalcapital;
        /**
         * Held separately from totalcapital and from the rows. Nothing here adds it to or
         * subtracts it from anything else.
         */
        private String unconfirmcapital;
        /**
         * A date held as an undelimited digit string in the sample. It is never parsed here, so
         * callers choose the format when they convert it.
         */
        private String latestDate;
        /**
         * Null when the payload has no returnlist key, and possibly empty when it does. Callers
         * check both before indexing.
         */
        private List<ReturnlistBean> returnlist;
        /**
         * Absent from the sample payload, so it stays null whenever the server omits it.
         * Comparisons on it should put the constant on the left, e.g.
         * "1".equals(getCanCommonTrade()), so that null does not throw.
         */
        private String canCommonTrade;

        /**
         * Returns null when the key was never sent.
         */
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

        /**
         * Returns the raw digit text; no date conversion happens here.
         */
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
         * Returns the stored list itself, not a copy, so removing rows through it changes what
         * later callers see.
         */
        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        /**
         * Assigns the list directly. The caller's list and this bean share the same object
         * afterwards.
         */
        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * One fund entry of returnlist: a flat set of String fields, each filled one-to-one from a
         * key of the row. No field is derived from another. In the sample, currentremainshare,
         * marketvalue and usableremainshare all read 27001.31 with pernetvalue 1.0000, and
         * floating and unpaidincome both read 10.81. Each still comes from its own key and can
         * differ.
         */
        public static class ReturnlistBean {
            /**
             * agencyno : 014
             * agencytype : 0
             * balancecoin : RMB
             * bankacco :
             * bankSerial :
             * bankcustomname :
             * bankname :
             * bankserial :
             * capitalmode : 2
             * comefrom :
             * currentremainshare : 27001.31
             * dayincome : 1.02
             * expireshares : 203.39
             * floating : 10.81
             * freezeremainshare : 0.00
             * ftmaxsharelimit : 0.00
             * fundacco : xxxxxxxxxx
             * fundcode : 000413
             * fundname : 长信利息收益货币B
             * fundstate : 0
             * fundtype : 货币型
             * isCollectprodct : false
             * issupermoneyshare : 0
             * marketvalue : 27001.31
             * melonmethod : 2
             * navdate : 20170213
             * netno :
             * pernetvalue : 1.0000
             * realtredeemregshare : 0.00
             * redeemableshare : 0.00
             * sharekind : null
             * sharetype : B
             * tacode : 120
             * tfreezeremainshare : 0.00
             * totalincome : 3.86
             * totalsubscribebala : 26752.10
             * tradeacco : xxxxxxxxxx
             * transableshare : 0.00
             * unpaidincome : 10.81
             * usableremainshare : 27001.31
             */

            private String agencyno;
            private String agencytype;
            private String balancecoin;
            /**
             * The sample sends this field and the other bank fields as empty strings rather than
             * leaving them out, so a blank check must cover both null and empty.
             */
            private String bankacco;
            /**
             * Differs from bankserial only by letter case. The two are separate fields with
             * separate accessors, matching two distinct keys in the sample, so reading one never
             * returns the other's value.
             */
            private String bankSerial;
            private String bankcustomname;
            private String bankname;
            private String bankserial;
            private String capitalmode;
            private String comefrom;
            /**
             * Share amount as text. It is independent of marketvalue even when the two are equal,
             * as in the sample.
             */
            private String currentremainshare;
            private String dayincome;
            private String expireshares;
            private String floating;
            private String freezeremainshare;
            private String ftmaxsharelimit;
            private String fundacco;
            private String fundcode;
            private String fundname;
            /**
             * A state code kept as text. Nothing here maps it to a meaning, so callers compare it
             * as a String.
             */
            private String fundstate;
            private String fundtype;
            /**
             * A String, not a boolean: the sample sends the text false. Callers test it with
             * "true".equals(...), which also treats null as not set.
             */
            private String isCollectprodct;
            private String issupermoneyshare;
            private String marketvalue;
            /**
             * Stored exactly as received, and the sample value carries a trailing space ("2 "). An
             * equality test against "2" fails unless the value is trimmed first.
             */
            private String melonmethod;
            /**
             * Date text as sent, never parsed here.
             */
            private String navdate;
            private String netno;
            private String pernetvalue;
            private String realtredeemregshare;
            private String redeemableshare;
            /**
             * The sample sends an explicit null for this key, so the field is null in practice as
             * well as when the key is absent. Callers must not dereference it unchecked.
             */
            private String sharekind;
            private String sharetype;
            private String tacode;
            private String tfreezeremainshare;
            /**
             * Kept apart from dayincome (3.86 against 1.02 in the sample). Nothing here keeps the
             * two in step.
             */
            private String totalincome;
            private String totalsubscribebala;
            private String tradeacco;
            private String transableshare;
            private String unpaidincome;
            private String usableremainshare;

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

            /**
             * Reads bankSerial (capital S). Use getBankserial for the lower-case key.
             */
            public String getBankSerial() {
                return bankSerial;
            }

            public void setBankSerial(String bankSerial) {
                this.bankSerial = bankSerial;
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

            /**
             * Reads the lower-case bankserial key, not bankSerial.
             */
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

            public String getComefrom() {
                return comefrom;
            }

            public void setComefrom(String comefrom) {
                this.comefrom = comefrom;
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
             * Despite the is prefix, this returns a String, so it cannot be used directly in a
             * condition.
             */
            public String getIsCollectprodct() {
                return isCollectprodct;
            }

            public void setIsCollectprodct(String isCollectprodct) {
                this.isCollectprodct = isCollectprodct;
            }

            public String getIssupermoneyshare() {
                return issupermoneyshare;
            }

            public void setIssupermoneyshare(String issupermoneyshare) {
                this.issupermoneyshare = issupermoneyshare;
            }

            public String getMarketvalue() {
                return marketvalue;
            }

            public void setMarketvalue(String marketvalue) {
                this.marketvalue = marketvalue;
            }

            /**
             * Returns the raw text, including any trailing whitespace the server sent.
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

            public String getPernetvalue() {
                return pernetvalue;
            }

            public void setPernetvalue(String pernetvalue) {
                this.pernetvalue = pernetvalue;
            }

            public String getRealtredeemregshare() {
                return realtredeemregshare;
            }

            public void setRealtredeemregshare(String realtredeemregshare) {
                this.realtredeemregshare = realtredeemregshare;
            }

            public String getRedeemableshare() {
                return redeemableshare;
            }

            public void setRedeemableshare(String redeemableshare) {
                this.redeemableshare = redeemableshare;
            }

            /**
             * May return null even when the key was present in the payload.
             */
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

            public String getUnpaidincome() {
                return unpaidincome;
            }

            public void setUnpaidincome(String unpaidincome) {
                this.unpaidincome = unpaidincome;
            }

            /**
             * Returns the usable share text as received. In the sample it equals
             * currentremainshare (27001.31), while freezeremainshare and tfreezeremainshare are
             * 0.00. No code here enforces any relation among these amounts.
             */
            public String getUsableremainshare() {
                return usableremainshare;
            }

            public void setUsableremainshare(String usableremainshare) {
                this.usableremainshare = usableremainshare;
            }
        }
    }
}
