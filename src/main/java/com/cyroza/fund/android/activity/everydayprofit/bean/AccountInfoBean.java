/*
 * Holds the trade-account list returned under a data wrapper, as plain fields with getters and
 * setters and no logic of its own. The outer bean extends CommonParameterBaseBean and adds only
 * the data field. DataBean wraps a single list, and each TradeaccolistBean entry is a flat record
 * of strings plus one untyped field. Callers fill it by setters or reflection and read it back by
 * getters. Nothing here checks, copies or recomputes a value, so any state shared between readers
 * is whatever list and objects were stored.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

import java.util.List;

public class AccountInfoBean extends CommonParameterBaseBean {
    /**
     * Null until setData runs. Callers must check it before reaching the account list, because
     * nothing here supplies a default.
     */
    private DataBean data;

    
    
    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it are seen by every
     * other holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * Nested static class, so it can be built without an outer instance. The outer bean only
     * points to it through data.
     */
    public static class DataBean {

        /**
         * Null when no list was set. An empty list and a null list are different states, and
         * callers iterating it must handle both.
         */
        private List<TradeaccolistBean> tradeaccolist;

        /**
         * Returns the same list reference that was stored. Adding or removing entries through it
         * changes this bean's contents directly.
         */
        public List<TradeaccolistBean> getTradeaccolist() {
            return tradeaccolist;
        }

        public void setTradeaccolist(List<TradeaccolistBean> tradeaccolist) {
            this.tradeaccolist = tradeaccolist;
        }

        /**
         * One account entry. Every value except limitnote is a String, so numeric- or date-looking
         * values such as opendate stay as text and must be parsed by the caller.
         */
        public static class TradeaccolistBean {
            /**
             * Each String field is null when absent. An empty string is kept as a separate value,
             * so checks should cover both.
             */
            private String bankacco;
            private String bankacconame;
            private String bankname;
            private String bankserial;
            private String capitalmode;
            private String fundacco;
            private String fundaccostate;
            private String idno;
            private String idtype;
            private String maintradeacco;
            private String state;
            private String tacode;
            private String tradeacco;
            private String usertype;
            private String bankfullname;
            private String sourcetradeacco;
            private String accousage;
            private String backflag;
            private String bankidno;
            private String cityno;
            private String interfacetype;
            /**
             * Typed Object rather than String, so it can hold whatever value was stored, such as
             * text, a number, a map or null. Readers must test its type before using it.
             */
            private Object limitnote;
            private String netmodifybankacco;
            private String opendate;
            private String preuserflag;
            private String provincecode;
            private String remitno;
            private String comefrom;

            /**
             * These accessors sit above the field they use. Java resolves fields regardless of
             * declaration order, so moving them changes nothing.
             */
            public String getSubcapitalmode() {
                return subcapitalmode;
            }

            public void setSubcapitalmode(String subcapitalmode) {
                this.subcapitalmode = subcapitalmode;
            }

            /**
             * Declared after its accessors but behaves like every other String field, defaulting
             * to null.
             */
            private String subcapitalmode;

            public String getYinliancdcard() {
                return yinliancdcard;
            }

            public void setYinliancdcard(String yinliancdcard) {
                this.yinliancdcard = yinliancdcard;
            }

            /**
             * Same pattern as subcapitalmode: the field follows its accessors and defaults to
             * null.
             */
            private String yinliancdcard;

            /**
             * Plain pass-through. No trimming, masking or format check is done on the stored
             * value.
             */
            public String getBankacco() {
                return bankacco;
            }

            public void setBankacco(String bankacco) {
                this.bankacco = bankacco;
            }

            public String getBankacconame() {
                return bankacconame;
            }

            public void setBankacconame(String bankacconame) {
                this.bankacconame = bankacconame;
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

            public String getFundacco() {
                return fundacco;
            }

            public void setFundacco(String fundacco) {
                this.fundacco = fundacco;
            }

            public String getFundaccostate() {
                return fundaccostate;
            }

            public void setFundaccostate(String fundaccostate) {
                this.fundaccostate = fundaccostate;
            }

            /**
             * Returned exactly as stored. Any formatting or masking for display is left to the
             * caller.
             */
            public String getIdno() {
                return idno;
            }

            public void setIdno(String idno) {
                this.idno = idno;
            }

            public String getIdtype() {
                return idtype;
            }

            public void setIdtype(String idtype) {
                this.idtype = idtype;
            }

            public String getMaintradeacco() {
                return maintradeacco;
            }

            public void setMaintradeacco(String maintradeacco) {
                this.maintradeacco = maintradeacco;
            }

            /**
             * state is text, so comparisons must use equals, not ==, to match values reliably.
             */
            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTacode() {
                return tacode;
            }

            public void setTacode(String tacode) {
                this.tacode = tacode;
            }

            public String getTradeacco() {
                return tradeacco;
            }

            public void setTradeacco(String tradeacco) {
                this.tradeacco = tradeacco;
            }

            public String getAccousage() {
                return accousage;
            }

            public void setAccousage(String accousage) {
                this.accousage = accousage;
            }

            public String getBankfullname() {
                return bankfullname;
            }

            public void setBankfullname(String bankfullname) {
                this.bankfullname = bankfullname;
            }

            public String getSourcetradeacco() {
                return sourcetradeacco;
            }

            public void setSourcetradeacco(String sourcetradeacco) {
                this.sourcetradeacco = sourcetradeacco;
            }

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getBackflag() {
                return backflag;
            }

            public void setBackflag(String backflag) {
                this.backflag = backflag;
            }

            public String getBankidno() {
                return bankidno;
            }

            public void setBankidno(String bankidno) {
                this.bankidno = bankidno;
            }

            public String getCityno() {
                return cityno;
            }

            public void setCityno(String cityno) {
                this.cityno = cityno;
            }

            public String getInterfacetype() {
                return interfacetype;
            }

            public void setInterfacetype(String interfacetype) {
                this.interfacetype = interfacetype;
            }

			/**
			 * Plain accessor like the others; the odd indentation has no effect.
			 */
			public String getNetmodifybankacco() {
                return netmodifybankacco;
            }

            public void setNetmodifybankacco(String netmodifybankacco) {
                this.netmodifybankacco = netmodifybankacco;
            }

            public String getOpendate() {
                return opendate;
            }

            public void setOpendate(String opendate) {
                this.opendate = opendate;
            }

            public String getPreuserflag() {
                return preuserflag;
            }

            public void setPreuserflag(String preuserflag) {
                this.preuserflag = preuserflag;
            }

            public String getProvincecode() {
                return provincecode;
            }

            public void setProvincecode(String provincecode) {
                this.provincecode = provincecode;
            }

            public String getRemitno() {
                return remitno;
            }

            public void setRemitno(String remitno) {
                this.remitno = remitno;
            }

            public String getComefrom() {
                return comefrom;
            }

            public void setComefrom(String comefrom) {
                this.comefrom = comefrom;
            }

			/**
			 * Returns the untyped value. A cast to String fails with ClassCastException if a
			 * non-string object was stored, so use instanceof first.
			 */
			public Object getLimitnote() {
				return limitnote;
			}

			/**
			 * Accepts any object or null without checking, which is why readers of getLimitnote
			 * cannot assume a type.
			 */
			public void setLimitnote(Object limitnote) {
				this.limitnote = limitnote;
			}
        }
    }
}
