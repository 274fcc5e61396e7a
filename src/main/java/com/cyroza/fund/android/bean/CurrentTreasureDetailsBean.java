/*
 * Holds the parsed reply of a fund trade detail query as a three-level Gson model. The outer
 * object wraps a results block, which carries a code, a message, a record count and a list of
 * per-application records. Each level has its own objectFromData factory that maps JSON keys onto
 * same-named fields by reflection, so the Java nesting must match the JSON: results at the top,
 * then returnlist inside it. Every value, including dates, amounts and shares, is kept as a
 * String, which leaves parsing and formatting to callers. Accessors only read or replace
 * references; nothing here validates, copies or derives a value.
 */
package com.cyroza.fund.android.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The only field is results, so a reply whose payload sits under any other top-level key still
 * parses, but getResults then returns null.
 */
public class CurrentTreasureDetailsBean {

    /**
     * Filled from the JSON key results, and left null when that key is absent or explicitly null.
     * Callers must check it before reaching code or returnlist.
     */
    private ResultsBean results;

    /**
     * Builds a new Gson on every call, and Gson writes the fields directly. Malformed JSON makes
     * Gson throw JsonSyntaxException rather than return a partial object, and a null argument
     * yields null. Keys that match no field are ignored, so extra server fields do no harm.
     */
    public static CurrentTreasureDetailsBean objectFromData(String str) {

        return new Gson().fromJson(str, CurrentTreasureDetailsBean.class);
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Gson sets fields by reflection and never calls setters like this one. Logic added here would
     * run only for beans built by hand, not for parsed ones.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Declared static, so it needs no enclosing CurrentTreasureDetailsBean instance. This lets
     * Gson create it on its own, and lets objectFromData below parse a results block taken out of
     * the outer reply.
     */
    public static class ResultsBean {
        /**
         * Kept exactly as the server's text. A JSON number under this key is read into its string
         * form instead of failing, because Gson's String adapter accepts number tokens.
         * Comparisons against expected codes must therefore be string comparisons.
         */
        private String code;
        /**
         * Stays null when the key is missing, so code that shows it must allow for that.
         */
        private String message;
        /**
         * A count carried as text. Nothing here parses it or checks it against the size of
         * returnlist, so the two can disagree. Callers that need a number must parse it and handle
         * a null or non-numeric value.
         */
        private String totalrecords;
        /**
         * Gson takes the element type from the field's generic signature, so each array element
         * becomes a ReturnlistBean. A missing key leaves this null rather than empty; an empty
         * JSON array gives an empty list.
         */
        private List<ReturnlistBean> returnlist;

        /**
         * Expects JSON whose top level is the results block itself, not the outer reply. For
         * example, passing {"results":{"code":"0"}} leaves code null here, because the top-level
         * key results matches no field of this class.
         */
        public static ResultsBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultsBean.class);
        }

        /**
         * Returns the code as text; it is null when the reply had no code key.
         */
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

        public String getTotalrecords() {
            return totalrecords;
        }

        public void setTotalrecords(String totalrecords) {
            this.totalrecords = totalrecords;
        }

        /**
         * Hands back the live list that Gson or setReturnlist stored, not a copy. Adding or
         * removing entries through it changes this bean.
         */
        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * are seen here too.
         */
        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * One application record. Implementing Serializable lets it pass through Java
         * serialization on its own, while the enclosing beans do not. This works because the class
         * is static, so it holds no hidden reference to an outer instance, and because every field
         * is a String.
         */
        public static class ReturnlistBean implements Serializable {
            /**
             * Fixed at 1. Changing it makes streams written with the old value fail to deserialize
             * with InvalidClassException. Gson skips static fields, so this value is never written
             * to or read from the JSON.
             */
            private static final long serialVersionUID = 1L;
            private String occurbankno;//银行代码
            private String busintype;//业务类型
            private String businflagStr;//业务备注
            /**
             * Kept apart from applytime. Nothing in this class joins the two, parses them or
             * checks their format, so callers must combine them themselves.
             */
            private String applydate;//申请日
            private String fundcode;//基金代码
            private String comefrom;
            private String oppsaler;
            private String oppfundcode;
            private String sharetype;//申请份额类型
            private String applyserial;//申请编号
            /**
             * targetfundcode, targetfundname and targetsharetype are three independent strings
             * filled from their own keys. Nothing keeps them consistent, and any of them may be
             * null while the others are set.
             */
            private String targetfundcode;//转换后的基金代码
            private String applytime;//申请时间
            /**
             * Share and amount values stay as the server's text, so no floating-point rounding
             * happens at parse time. A JSON number such as 1000.50 is stored as the string
             * 1000.50, and callers must parse it and handle a null.
             */
            private String applyshare;//申请份额
            private String confirmdate;//确认日期
            private String kkstat;
            private String oriapplydate;
            private String occurbankacco;//交易卡号
            /**
             * Independent of applyserial. Nothing here links a record to the one it names, so
             * callers must do any matching across returnlist.
             */
            private String originalapplyserial;//原申请编号
            private String partflag;
            private String capitalmode;
            private String detailcapitalmode;
            private String fundname;//基金名字
            private String confirmflag;
            private String otherdiscount;
            private String commisiondiscount;
            private String confirmstat;
            private String enddiscount;
            private String tradecontact;
            private String trademethod;
            private String hopedate;
            private String broker;
            /**
             * The capital S makes the expected JSON key bankSerial in that exact case. Gson
             * matches names case-sensitively, so a key bankserial would be ignored and leave this
             * null.
             */
            private String bankSerial;
            private String fixflag;
            private String freezemethod;
            private String combcode;
            private String custconfirm;
            /**
             * Like applyshare, this is carried as text and reaches callers exactly as the JSON
             * held it, or null when the key is absent.
             */
            private String applysum;//申请金额

            private String tradeacco;
            private String confirmbala;
            private String cperrorcode;
            private String machinedate;
            /**
             * Paired by name with acceptdate further down, but the two are separate fields filled
             * from separate keys. Either may be null while the other is set.
             */
            private String accepttime;//交易时间
            private String combrequestno;
            private String agencyno;//销售代码
            private String exponentcode;
            private String factbala;
            private String confirmshare;
            private String riskmatch;
            private String exptype;
            private String xyh;
            private String batchno;
            private String opptrusteebranch;
            private String targetsharetype;
            /**
             * cperrorcode, cperrorcode2 and cperrormsg are three separate strings. Nothing here
             * decides which one applies or whether they agree.
             */
            private String cperrorcode2;
            private String callingcode;
            private String exponentvalue;
            private String balancecoin;
            private String fundacco;
            private String branchno;
            private String explain;
            private String bankacco;
            private String bankname;
            private String exponentflag;
            private String melonmethod;
            private String mintredeem;
            private String bankerrtype;
            private String cperrormsg;
            private String promotioncode;
            private String redeemuseflag;
            /**
             * banknetdate and banknettime arrive as two strings, just as the apply and accept
             * pairs do. No field here holds them combined.
             */
            private String banknetdate;
            private String banknettime;
            private String endasset;
            private String enshare;
            private String custno;
            private String othertradeacco;
            /**
             * The other-prefixed fields are filled from their own JSON keys. Nothing copies values
             * between them and the occurbank or tradeacco fields.
             */
            private String otherbankno;
            private String otherbankacco;
            private String otherbankname;
            private String targetfundname;
            /**
             * The subacco fields are five independent strings. None is required, and absent keys
             * leave them null.
             */
            private String subaccoauditname;
            private String subaccoauditstate;
            private String subaccononame;
            private String subaccoauditno;
            private String subaccono;
            private String acceptdate;
            private String otherserial;
            private String subacconame;
            private String bookid;
            /**
             * Despite the List in its name, this is one String, so the key must carry a JSON
             * string. If an array arrives here, Gson throws while parsing, and the whole reply
             * containing this record fails to load. The field name, spelling included, must match
             * the JSON key exactly.
             */
            private String orignalTradeAccoList;

            /**
             * Parses a single record object, such as one element taken from returnlist. Keys that
             * match no field are ignored, and a malformed object throws rather than returning
             * partial data.
             */
            public static ReturnlistBean objectFromData(String str) {

                return new Gson().fromJson(str, ReturnlistBean.class);
            }

            /**
             * Accessor order here differs from field order. That has no effect on parsing, since
             * Gson maps by field name and never calls these methods.
             */
            public String getTradeacco() {
                return tradeacco;
            }

            public void setTradeacco(String tradeacco) {
                this.tradeacco = tradeacco;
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

            public String getCallingcode() {
                return callingcode;
            }

            public void setCallingcode(String callingcode) {
                this.callingcode = callingcode;
            }

            public String getBranchno() {
                return branchno;
            }

            public void setBranchno(String branchno) {
                this.branchno = branchno;
            }

            public String getApplyserial() {
                return applyserial;
            }

            public void setApplyserial(String applyserial) {
                this.applyserial = applyserial;
            }


            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }

            public String getApplydate() {
                return applydate;
            }

            public void setApplydate(String applydate) {
                this.applydate = applydate;
            }

            public String getApplytime() {
                return applytime;
            }

            public void setApplytime(String applytime) {
                this.applytime = applytime;
            }

            public String getApplyshare() {
                return applyshare;
            }

            public void setApplyshare(String applyshare) {
                this.applyshare = applyshare;
            }

            public String getApplysum() {
                return applysum;
            }

            public void setApplysum(String applysum) {
                this.applysum = applysum;
            }

            public String getBalancecoin() {
                return balancecoin;
            }

            public void setBalancecoin(String balancecoin) {
                this.balancecoin = balancecoin;
            }

            public String getTargetfundcode() {
                return targetfundcode;
            }

            public void setTargetfundcode(String targetfundcode) {
                this.targetfundcode = targetfundcode;
            }

            public String getTargetfundname() {
                return targetfundname;
            }

            public void setTargetfundname(String targetfundname) {
                this.targetfundname = targetfundname;
            }

            public String getTargetsharetype() {
                return targetsharetype;
            }

            public void setTargetsharetype(String targetsharetype) {
                this.targetsharetype = targetsharetype;
            }

            public String getOppfundcode() {
                return oppfundcode;
            }

            public void setOppfundcode(String oppfundcode) {
                this.oppfundcode = oppfundcode;
            }

            public String getOppsaler() {
                return oppsaler;
            }

            public void setOppsaler(String oppsaler) {
                this.oppsaler = oppsaler;
            }

            public String getOpptrusteebranch() {
                return opptrusteebranch;
            }

            public void setOpptrusteebranch(String opptrusteebranch) {
                this.opptrusteebranch = opptrusteebranch;
            }

            public String getMintredeem() {
                return mintredeem;
            }

            public void setMintredeem(String mintredeem) {
                this.mintredeem = mintredeem;
            }

            public String getCommisiondiscount() {
                return commisiondiscount;
            }

            public void setCommisiondiscount(String commisiondiscount) {
                this.commisiondiscount = commisiondiscount;
            }

            public String getMelonmethod() {
                return melonmethod;
            }

            public void setMelonmethod(String melonmethod) {
                this.melonmethod = melonmethod;
            }

            public String getFreezemethod() {
                return freezemethod;
            }

            public void setFreezemethod(String freezemethod) {
                this.freezemethod = freezemethod;
            }

            public String getOriginalapplyserial() {
                return originalapplyserial;
            }

            public void setOriginalapplyserial(String originalapplyserial) {
                this.originalapplyserial = originalapplyserial;
            }

            public String getConfirmflag() {
                return confirmflag;
            }

            public void setConfirmflag(String confirmflag) {
                this.confirmflag = confirmflag;
            }

            public String getConfirmstat() {
                return confirmstat;
            }

            /**
             * Stores whatever it is given, null included. No setter in this class rejects, trims
             * or converts its input.
             */
            public void setConfirmstat(String confirmstat) {
                this.confirmstat = confirmstat;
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

            public String getKkstat() {
                return kkstat;
            }

            public void setKkstat(String kkstat) {
                this.kkstat = kkstat;
            }

            public String getEnddiscount() {
                return enddiscount;
            }

            public void setEnddiscount(String enddiscount) {
                this.enddiscount = enddiscount;
            }

            public String getOtherdiscount() {
                return otherdiscount;
            }

            public void setOtherdiscount(String otherdiscount) {
                this.otherdiscount = otherdiscount;
            }

            public String getOriapplydate() {
                return oriapplydate;
            }

            public void setOriapplydate(String oriapplydate) {
                this.oriapplydate = oriapplydate;
            }

            public String getExponentcode() {
                return exponentcode;
            }

            public void setExponentcode(String exponentcode) {
                this.exponentcode = exponentcode;
            }

            public String getExponentflag() {
                return exponentflag;
            }

            public void setExponentflag(String exponentflag) {
                this.exponentflag = exponentflag;
            }

            public String getExponentvalue() {
                return exponentvalue;
            }

            public void setExponentvalue(String exponentvalue) {
                this.exponentvalue = exponentvalue;
            }

            public String getHopedate() {
                return hopedate;
            }

            public void setHopedate(String hopedate) {
                this.hopedate = hopedate;
            }

            public String getTrademethod() {
                return trademethod;
            }

            public void setTrademethod(String trademethod) {
                this.trademethod = trademethod;
            }

            public String getXyh() {
                return xyh;
            }

            public void setXyh(String xyh) {
                this.xyh = xyh;
            }

            public String getPartflag() {
                return partflag;
            }

            public void setPartflag(String partflag) {
                this.partflag = partflag;
            }

            public String getFactbala() {
                return factbala;
            }

            public void setFactbala(String factbala) {
                this.factbala = factbala;
            }

            public String getCombrequestno() {
                return combrequestno;
            }

            public void setCombrequestno(String combrequestno) {
                this.combrequestno = combrequestno;
            }

            public String getCombcode() {
                return combcode;
            }

            public void setCombcode(String combcode) {
                this.combcode = combcode;
            }

            public String getAccepttime() {
                return accepttime;
            }

            public void setAccepttime(String accepttime) {
                this.accepttime = accepttime;
            }

            public String getBanknetdate() {
                return banknetdate;
            }

            public void setBanknetdate(String banknetdate) {
                this.banknetdate = banknetdate;
            }

            public String getCperrorcode() {
                return cperrorcode;
            }

            public void setCperrorcode(String cperrorcode) {
                this.cperrorcode = cperrorcode;
            }

            public String getDetailcapitalmode() {
                return detailcapitalmode;
            }

            public void setDetailcapitalmode(String detailcapitalmode) {
                this.detailcapitalmode = detailcapitalmode;
            }

            public String getRiskmatch() {
                return riskmatch;
            }

            public void setRiskmatch(String riskmatch) {
                this.riskmatch = riskmatch;
            }

            public String getBatchno() {
                return batchno;
            }

            public void setBatchno(String batchno) {
                this.batchno = batchno;
            }

            public String getCperrorcode2() {
                return cperrorcode2;
            }

            public void setCperrorcode2(String cperrorcode2) {
                this.cperrorcode2 = cperrorcode2;
            }

            public String getFixflag() {
                return fixflag;
            }

            public void setFixflag(String fixflag) {
                this.fixflag = fixflag;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getExptype() {
                return exptype;
            }

            public void setExptype(String exptype) {
                this.exptype = exptype;
            }

            public String getBusintype() {
                return busintype;
            }

            public void setBusintype(String busintype) {
                this.busintype = busintype;
            }

            public String getBankacco() {
                return bankacco;
            }

            public void setBankacco(String bankacco) {
                this.bankacco = bankacco;
            }

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public String getAgencyno() {
                return agencyno;
            }

            public void setAgencyno(String agencyno) {
                this.agencyno = agencyno;
            }

            /**
             * The capital S means the JSON key must be businflagStr in exactly that case;
             * otherwise this getter returns null.
             */
            public String getBusinflagStr() {
                return businflagStr;
            }

            public void setBusinflagStr(String businflagStr) {
                this.businflagStr = businflagStr;
            }

            public String getOccurbankno() {
                return occurbankno;
            }

            public void setOccurbankno(String occurbankno) {
                this.occurbankno = occurbankno;
            }

            /**
             * Returns the card number text exactly as received; this class does no masking or
             * formatting of it.
             */
            public String getOccurbankacco() {
                return occurbankacco;
            }

            public void setOccurbankacco(String occurbankacco) {
                this.occurbankacco = occurbankacco;
            }

            public String getTradecontact() {
                return tradecontact;
            }

            public void setTradecontact(String tradecontact) {
                this.tradecontact = tradecontact;
            }

            public String getBroker() {
                return broker;
            }

            public void setBroker(String broker) {
                this.broker = broker;
            }

            public String getOthertradeacco() {
                return othertradeacco;
            }

            public void setOthertradeacco(String othertradeacco) {
                this.othertradeacco = othertradeacco;
            }

            public String getOtherbankno() {
                return otherbankno;
            }

            public void setOtherbankno(String otherbankno) {
                this.otherbankno = otherbankno;
            }

            public String getOtherbankacco() {
                return otherbankacco;
            }

            public void setOtherbankacco(String otherbankacco) {
                this.otherbankacco = otherbankacco;
            }

            public String getOtherbankname() {
                return otherbankname;
            }

            public void setOtherbankname(String otherbankname) {
                this.otherbankname = otherbankname;
            }

            public String getRedeemuseflag() {
                return redeemuseflag;
            }

            public void setRedeemuseflag(String redeemuseflag) {
                this.redeemuseflag = redeemuseflag;
            }

            public String getBankSerial() {
                return bankSerial;
            }

            public void setBankSerial(String bankSerial) {
                this.bankSerial = bankSerial;
            }

            public String getCustno() {
                return custno;
            }

            public void setCustno(String custno) {
                this.custno = custno;
            }

            public String getBankerrtype() {
                return bankerrtype;
            }

            public void setBankerrtype(String bankerrtype) {
                this.bankerrtype = bankerrtype;
            }

            public String getCperrormsg() {
                return cperrormsg;
            }

            public void setCperrormsg(String cperrormsg) {
                this.cperrormsg = cperrormsg;
            }

            public String getPromotioncode() {
                return promotioncode;
            }

            public void setPromotioncode(String promotioncode) {
                this.promotioncode = promotioncode;
            }

            public String getBanknettime() {
                return banknettime;
            }

            public void setBanknettime(String banknettime) {
                this.banknettime = banknettime;
            }

            public String getEndasset() {
                return endasset;
            }

            public void setEndasset(String endasset) {
                this.endasset = endasset;
            }

            public String getEnshare() {
                return enshare;
            }

            public void setEnshare(String enshare) {
                this.enshare = enshare;
            }

            public String getConfirmdate() {
                return confirmdate;
            }

            public void setConfirmdate(String confirmdate) {
                this.confirmdate = confirmdate;
            }

            public String getMachinedate() {
                return machinedate;
            }

            public void setMachinedate(String machinedate) {
                this.machinedate = machinedate;
            }

            public String getConfirmshare() {
                return confirmshare;
            }

            public void setConfirmshare(String confirmshare) {
                this.confirmshare = confirmshare;
            }

            public String getConfirmbala() {
                return confirmbala;
            }

            public void setConfirmbala(String confirmbala) {
                this.confirmbala = confirmbala;
            }

            public String getSubaccoauditname() {
                return subaccoauditname;
            }

            public void setSubaccoauditname(String subaccoauditname) {
                this.subaccoauditname = subaccoauditname;
            }

            public String getSubaccoauditstate() {
                return subaccoauditstate;
            }

            public void setSubaccoauditstate(String subaccoauditstate) {
                this.subaccoauditstate = subaccoauditstate;
            }

            public String getSubaccononame() {
                return subaccononame;
            }

            public void setSubaccononame(String subaccononame) {
                this.subaccononame = subaccononame;
            }

            public String getCustconfirm() {
                return custconfirm;
            }

            public void setCustconfirm(String custconfirm) {
                this.custconfirm = custconfirm;
            }

            public String getSubaccoauditno() {
                return subaccoauditno;
            }

            public void setSubaccoauditno(String subaccoauditno) {
                this.subaccoauditno = subaccoauditno;
            }

            public String getSubaccono() {
                return subaccono;
            }

            public void setSubaccono(String subaccono) {
                this.subaccono = subaccono;
            }

            public String getSubacconame() {
                return subacconame;
            }

            public void setSubacconame(String subacconame) {
                this.subacconame = subacconame;
            }

            public String getAcceptdate() {
                return acceptdate;
            }

            public void setAcceptdate(String acceptdate) {
                this.acceptdate = acceptdate;
            }

            public String getOtherserial() {
                return otherserial;
            }

            public void setOtherserial(String otherserial) {
                this.otherserial = otherserial;
            }

            public String getBookid() {
                return bookid;
            }

            public void setBookid(String bookid) {
                this.bookid = bookid;
            }

            /**
             * Returns the raw string as received. Any splitting into separate entries is left to
             * the caller.
             */
            public String getOrignalTradeAccoList() {
                return orignalTradeAccoList;
            }

            public void setOrignalTradeAccoList(String orignalTradeAccoList) {
                this.orignalTradeAccoList = orignalTradeAccoList;
            }

        }
    }
}
