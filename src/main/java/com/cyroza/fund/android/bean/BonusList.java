/*
 * Holds a dividend-record response: results carries the ex-dividend date, a record count, code and
 * message, and returnlist holds one ReturnlistBean per record with amounts, shares, dates,
 * accounts and the chosen dividend method. Accessors only store and return fields. Every value,
 * counts and amounts included, is a String, so any arithmetic or comparison must parse text first.
 * The outer BonusList, its ResultsBean and each ReturnlistBean implement Serializable.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.List;

public class BonusList implements Serializable {


    /**
     * results : {"returnlist":[...],"exdividenddate":"20160829","totalrecords":3,"code":"0","message":"基金22分红信息"}
     */

    private ResultsBean results;

    /**
     * Returns null until setResults runs; the sample shows results as the only top-level key.
     */
    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * exdividenddate is one date for the whole response, while each record carries its own
     * confirmdate and enrolldate; in the sample all three read 20160829.
     */
    public static class ResultsBean implements Serializable {
        /**
         * exdividenddate : 20160829
         * totalrecords : 3
         * code : 0
         * message : 基金22分红信息
         */

        private String exdividenddate;
        /**
         * totalrecords is a String here (3 in the sample), unlike the int count in
         * BalanceDetailS010Bean, so numeric use needs Integer.parseInt, which throws on null or
         * blank text.
         */
        private String totalrecords;
        /**
         * The sample reports success as code "0", while AccountDetailBean's sample uses "0000", so
         * a success test written for one response does not fit the other.
         */
        private String code;
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTotalrecords() {
            return totalrecords;
        }

        public void setTotalrecords(String totalrecords) {
            this.totalrecords = totalrecords;
        }
        public String getExdividenddate() {
            return exdividenddate;
        }

        public void setExdividenddate(String exdividenddate) {
            this.exdividenddate = exdividenddate;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }



        /**
         * Declared after the accessors above; field order has no effect on them, and the list
         * stays null until setReturnlist runs.
         */
        private List<ReturnlistBean> returnlist;



        /**
         * Returns the stored list itself, not a copy, so edits made through it change this bean.
         */
        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * Implements Serializable on its own, so a single dividend record can be serialized apart
         * from the response; all its fields are Strings, which keeps that possible.
         */
        public static class ReturnlistBean implements Serializable{
            /**
             * bonustotalsum : 0
             * confirmdate : 20160829
             * occurbankacco :
             * occurbankno :
             * factbonussum : 0.00
             * taconfirmserial :
             * freezesum : 0.00
             * incometax : 0
             * poundage : 0.00
             * shareperbonus : 0.00
             * sumperbonus : 0.00
             * bonusshare : 0.00
             * freezeshare : 0
             * enrolldate : 20160829
             * fundname : 测试24号
             * melonmethodStr : 红利再投资
             * fundcode : fund24
             * bankacco :
             * melonmethod : 0
             * sharetype : c
             * balancecoin : 0.00
             * enrollshare : 0.00
             * meloncutting : 0
             * agencyno : 9600
             * agencytype : 0
             * netvalue : 0.00
             */
            private String bonustotalsum;
            /**
             * confirmdate and enrolldate hold eight-digit text in the sample, the same form as
             * exdividenddate.
             */
            private String confirmdate;
            private String occurbankacco;
            private String occurbankno;
            /**
             * Amounts such as factbonussum, freezesum, poundage and balancecoin show two decimals
             * in the sample (0.00), while incometax and freezeshare show a bare 0, so formatting
             * is not uniform across fields.
             */
            private String factbonussum;
            private String taconfirmserial;
            private String freezesum;
            private String incometax;
            /**
             * tradeacco and fundacco have no entry in the sample list above, so their values are
             * not described there.
             */
            private String tradeacco;
            private String poundage;
            private String shareperbonus;
            private String sumperbonus;
            private String fundacco;
            private String bonusshare;
            private String freezeshare;
            private String enrolldate;
            private String fundname;
            /**
             * melonmethodStr is display text that travels beside the melonmethod code; the sample
             * pairs code 0 with one such text, and nothing here derives one from the other, so
             * both must be set together.
             */
            private String melonmethodStr;
            private String fundcode;
            private String bankacco;
            private String melonmethod;
            /**
             * sharetype is a lowercase letter in the sample (c); String equals is case-sensitive,
             * so "C" would not match it.
             */
            private String sharetype;
            private String balancecoin;
            private String enrollshare;
            private String meloncutting;
            /**
             * agencyno and agencytype are codes kept as text, so leading zeros survive.
             */
            private String agencyno;
            private String agencytype;
            private String netvalue;

            /**
             * The accessors below follow no field order; each is a plain pass-through with no
             * parsing.
             */
            public String getBonustotalsum() {
                return bonustotalsum;
            }

            public void setBonustotalsum(String bonustotalsum) {
                this.bonustotalsum = bonustotalsum;
            }

            public String getConfirmdate() {
                return confirmdate;
            }

            public void setConfirmdate(String confirmdate) {
                this.confirmdate = confirmdate;
            }

            public String getOccurbankacco() {
                return occurbankacco;
            }

            public void setOccurbankacco(String occurbankacco) {
                this.occurbankacco = occurbankacco;
            }

            /**
             * Returns text such as "0.00"; new BigDecimal of that text keeps both decimals, while
             * Double.parseDouble gives 0.0.
             */
            public String getFactbonussum() {
                return factbonussum;
            }

            public void setFactbonussum(String factbonussum) {
                this.factbonussum = factbonussum;
            }

            public String getAgencyno() {
                return agencyno;
            }

            public void setAgencyno(String agencyno) {
                this.agencyno = agencyno;
            }

            public String getTaconfirmserial() {
                return taconfirmserial;
            }

            public void setTaconfirmserial(String taconfirmserial) {
                this.taconfirmserial = taconfirmserial;
            }

            public String getFreezesum() {
                return freezesum;
            }

            public void setFreezesum(String freezesum) {
                this.freezesum = freezesum;
            }

            public String getIncometax() {
                return incometax;
            }

            public void setIncometax(String incometax) {
                this.incometax = incometax;
            }

            public String getTradeacco() {
                return tradeacco;
            }

            public void setTradeacco(String tradeacco) {
                this.tradeacco = tradeacco;
            }

            public String getPoundage() {
                return poundage;
            }

            public void setPoundage(String poundage) {
                this.poundage = poundage;
            }

            public String getShareperbonus() {
                return shareperbonus;
            }

            public void setShareperbonus(String shareperbonus) {
                this.shareperbonus = shareperbonus;
            }

            public String getFundacco() {
                return fundacco;
            }

            public void setFundacco(String fundacco) {
                this.fundacco = fundacco;
            }

            public String getBonusshare() {
                return bonusshare;
            }

            public void setBonusshare(String bonusshare) {
                this.bonusshare = bonusshare;
            }

            public String getFreezeshare() {
                return freezeshare;
            }

            public void setFreezeshare(String freezeshare) {
                this.freezeshare = freezeshare;
            }

            public String getEnrolldate() {
                return enrolldate;
            }

            public void setEnrolldate(String enrolldate) {
                this.enrolldate = enrolldate;
            }

            public String getFundname() {
                return fundname;
            }

            public void setFundname(String fundname) {
                this.fundname = fundname;
            }

            public String getMelonmethodStr() {
                return melonmethodStr;
            }

            public void setMelonmethodStr(String melonmethodStr) {
                this.melonmethodStr = melonmethodStr;
            }

            public String getFundcode() {
                return fundcode;
            }

            public void setFundcode(String fundcode) {
                this.fundcode = fundcode;
            }

            public String getMeloncutting() {
                return meloncutting;
            }

            public void setMeloncutting(String meloncutting) {
                this.meloncutting = meloncutting;
            }

            public String getAgencytype() {
                return agencytype;
            }

            public void setAgencytype(String agencytype) {
                this.agencytype = agencytype;
            }

            public String getOccurbankno() {
                return occurbankno;
            }

            public void setOccurbankno(String occurbankno) {
                this.occurbankno = occurbankno;
            }

            public String getNetvalue() {
                return netvalue;
            }

            public void setNetvalue(String netvalue) {
                this.netvalue = netvalue;
            }

            /**
             * Returns the code only; the readable form comes from getMelonmethodStr.
             */
            public String getMelonmethod() {
                return melonmethod;
            }

            public void setMelonmethod(String melonmethod) {
                this.melonmethod = melonmethod;
            }

            public String getBankacco() {
                return bankacco;
            }

            public void setBankacco(String bankacco) {
                this.bankacco = bankacco;
            }

            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }

            public String getBalancecoin() {
                return balancecoin;
            }

            public void setBalancecoin(String balancecoin) {
                this.balancecoin = balancecoin;
            }

            public String getEnrollshare() {
                return enrollshare;
            }

            public void setEnrollshare(String enrollshare) {
                this.enrollshare = enrollshare;
            }

            /**
             * sumperbonus and shareperbonus are separate per-unit values, both 0.00 in the sample,
             * with no relation enforced here.
             */
            public String getSumperbonus() {
                return sumperbonus;
            }

            public void setSumperbonus(String sumperbonus) {
                this.sumperbonus = sumperbonus;
            }
        }
    }
}
