/*
 * Holds a three-level record structure: TradeBean wraps one ResultsBean, which carries code,
 * message, totalrecords and a list of ReturnlistBean entries, each a flat set of String fields.
 * Data enters only through setters and leaves through getters. No method computes, validates or
 * copies anything, so every getter returns the reference last stored, or null (0 for totalrecords)
 * if nothing was stored. Both nested classes are static, so they can be created without an outer
 * instance. Only ReturnlistBean is Serializable, so single entries can go through Java
 * serialization while the enclosing levels cannot.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer level only. Everything else is reached through results, so a reader must check
 * getResults for null before descending.
 */
public class TradeBean {

    /**
     * Null until setResults runs. It is the single path to code, message, totalrecords and
     * returnlist.
     */
    private ResultsBean results;

    /**
     * Returns the stored ResultsBean itself, not a copy, so changes made through it show in this
     * TradeBean too.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Replaces the whole ResultsBean at once. Passing null drops code, message, totalrecords and
     * the list together.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Static, so new TradeBean.ResultsBean() works without an enclosing TradeBean. Unlike
     * ReturnlistBean it does not implement Serializable, so Java serialization of it throws
     * NotSerializableException.
     */
    public static class ResultsBean {

        /**
         * code and message are stored apart from the list, and nothing here ties a code value to
         * whether returnlist is filled.
         */
        private String code;
        private String message;
        /**
         * An int, so it reads 0 when never set. It is stored on its own and never compared with
         * returnlist.size(), so the two can disagree; for example, totalrecords can be 40 while
         * the list holds 10 entries.
         */
        private int totalrecords;
        /**
         * Null until set, and an empty list is a separate case from null, so code that iterates
         * must handle both.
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
         * Accepts any int, zero and negative values included, with no range check.
         */
        public void setTotalrecords(int totalrecords) {
            this.totalrecords = totalrecords;
        }

        /**
         * Returns the list reference as stored, so adding or removing entries through it changes
         * this bean's contents directly.
         */
        public List<ReturnlistBean> getReturnlist() {
            return returnlist;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list are
         * visible here as well.
         */
        public void setReturnlist(List<ReturnlistBean> returnlist) {
            this.returnlist = returnlist;
        }

        /**
         * Static and Serializable, with only String fields, so each entry serializes whole. No
         * serialVersionUID is declared, so the default one is computed from the class structure.
         * Adding, removing or renaming a field therefore makes instances serialized before the
         * change fail to deserialize.
         */
        public static class ReturnlistBean implements Serializable{

            /**
             * Every field below is a String defaulting to null. The class parses nothing, so any
             * conversion and all null handling fall to the caller.
             */
            private String acceptdate;
            /**
             * Independent of acceptdate: setting one leaves the other as it was, so code that
             * combines them must check each for null.
             */
            private String accepttime;
            private String agencyno;
            /**
             * applydate, applyserial, applyshare, applysum and applytime are five separate values,
             * and no setter updates another.
             */
            private String applydate;
            private String applyserial;
            private String applyshare;
            private String applysum;
            private String applytime;
            private String balancecoin;
            /**
             * The only field here written with an inner capital besides businflagStr and
             * orignalTradeAccoList. Its accessors are getBankSerial and setBankSerial, and any
             * name-based mapping must match that casing exactly.
             */
            private String bankSerial;
            /**
             * bankacco and bankname are kept apart from the occurbank and otherbank fields further
             * down, and nothing keeps these groups in step.
             */
            private String bankacco;
            private String bankerrtype;
            private String bankname;
            /**
             * banknetdate and banknettime are set one by one, so either can be null while the
             * other holds a value.
             */
            private String banknetdate;
            private String banknettime;
            private String batchno;
            private String bookid;
            private String branchno;
            private String broker;
            /**
             * A mixed-case name whose accessors are getBusinflagStr and setBusinflagStr. It is
             * stored independently of busintype.
             */
            private String businflagStr;
            private String busintype;
            private String callingcode;
            private String capitalmode;
            private String combcode;
            private String combrequestno;
            private String comefrom;
            private String commisiondiscount;
            /**
             * confirmbala, confirmdate, confirmflag, confirmshare and confirmstat are five
             * separate values. Setting confirmflag or confirmstat neither fills nor clears the
             * others.
             */
            private String confirmbala;
            private String confirmdate;
            private String confirmflag;
            private String confirmshare;
            private String confirmstat;
            /**
             * cperrorcode, cperrorcode2 and cperrormsg are stored independently, so a message can
             * be present without either code, and the reverse.
             */
            private String cperrorcode;
            private String cperrorcode2;
            private String cperrormsg;
            private String custconfirm;
            private String custno;
            private String detailcapitalmode;
            private String endasset;
            private String enddiscount;
            private String enshare;
            private String explain;
            /**
             * exponentcode, exponentflag and exponentvalue are not linked, so a value can be set
             * while the flag stays null.
             */
            private String exponentcode;
            private String exponentflag;
            private String exponentvalue;
            private String exptype;
            private String factbala;
            private String fixflag;
            private String freezemethod;
            private String fundacco;
            /**
             * fundcode and fundname are set separately, so an entry can hold a code with a null
             * name, and nothing checks that they match.
             */
            private String fundcode;
            private String fundname;
            private String hopedate;
            private String kkstat;
            private String machinedate;
            private String melonmethod;
            private String mintredeem;
            private String occurbankacco;
            private String occurbankno;
            /**
             * oppfundcode, oppsaler and opptrusteebranch are three unlinked fields with no
             * cross-check against fundcode.
             */
            private String oppfundcode;
            private String oppsaler;
            private String opptrusteebranch;
            /**
             * Stored apart from applydate, and originalapplyserial is stored apart from
             * applyserial; nothing copies one pair into the other.
             */
            private String oriapplydate;
            private String originalapplyserial;
            /**
             * Despite its name this holds a single String, not a collection. Its getter and setter
             * are placed last in the class, not beside the field.
             */
            private String orignalTradeAccoList;
            /**
             * otherbankacco, otherbankname and otherbankno are filled one by one, with no check
             * that they describe the same thing.
             */
            private String otherbankacco;
            private String otherbankname;
            private String otherbankno;
            private String otherdiscount;
            private String otherserial;
            private String othertradeacco;
            private String partflag;
            private String promotioncode;
            private String redeemuseflag;
            private String riskmatch;
            private String sharetype;
            private String subaccoauditname;
            /**
             * The six subacco fields are independent, so an audit state can be set while every
             * name and number stays null.
             */
            private String subaccoauditno;
            private String subaccoauditstate;
            private String subacconame;
            private String subaccono;
            private String subaccononame;
            /**
             * targetfundcode, targetfundname and targetsharetype are separate from fundcode,
             * fundname and sharetype, and no setter copies between the two sets.
             */
            private String targetfundcode;
            private String targetfundname;
            private String targetsharetype;
            private String tradeacco;
            private String tradecontact;
            private String trademethod;
            private String xyh;

            /**
             * Like every getter in this class, it returns the stored reference, or null when the
             * setter was never called.
             */
            public String getAcceptdate() {
                return acceptdate;
            }

            /**
             * Like every setter in this class, it stores the argument as given, including null or
             * empty text, with no trimming or format check.
             */
            public void setAcceptdate(String acceptdate) {
                this.acceptdate = acceptdate;
            }

            public String getAccepttime() {
                return accepttime;
            }

            public void setAccepttime(String accepttime) {
                this.accepttime = accepttime;
            }

            public String getAgencyno() {
                return agencyno;
            }

            public void setAgencyno(String agencyno) {
                this.agencyno = agencyno;
            }

            public String getApplydate() {
                return applydate;
            }

            public void setApplydate(String applydate) {
                this.applydate = applydate;
            }

            public String getApplyserial() {
                return applyserial;
            }

            public void setApplyserial(String applyserial) {
                this.applyserial = applyserial;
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

            public String getApplytime() {
                return applytime;
            }

            public void setApplytime(String applytime) {
                this.applytime = applytime;
            }

            public String getBalancecoin() {
                return balancecoin;
            }

            public void setBalancecoin(String balancecoin) {
                this.balancecoin = balancecoin;
            }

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

            public String getBankerrtype() {
                return bankerrtype;
            }

            public void setBankerrtype(String bankerrtype) {
                this.bankerrtype = bankerrtype;
            }

            public String getBankname() {
                return bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public String getBanknetdate() {
                return banknetdate;
            }

            public void setBanknetdate(String banknetdate) {
                this.banknetdate = banknetdate;
            }

            public String getBanknettime() {
                return banknettime;
            }

            public void setBanknettime(String banknettime) {
                this.banknettime = banknettime;
            }

            public String getBatchno() {
                return batchno;
            }

            public void setBatchno(String batchno) {
                this.batchno = batchno;
            }

            public String getBookid() {
                return bookid;
            }

            public void setBookid(String bookid) {
                this.bookid = bookid;
            }

            public String getBranchno() {
                return branchno;
            }

            public void setBranchno(String branchno) {
                this.branchno = branchno;
            }

            public String getBroker() {
                return broker;
            }

            public void setBroker(String broker) {
                this.broker = broker;
            }

            public String getBusinflagStr() {
                return businflagStr;
            }

            public void setBusinflagStr(String businflagStr) {
                this.businflagStr = businflagStr;
            }

            public String getBusintype() {
                return busintype;
            }

            public void setBusintype(String busintype) {
                this.busintype = busintype;
            }

            public String getCallingcode() {
                return callingcode;
            }

            public void setCallingcode(String callingcode) {
                this.callingcode = callingcode;
            }

            public String getCapitalmode() {
                return capitalmode;
            }

            public void setCapitalmode(String capitalmode) {
                this.capitalmode = capitalmode;
            }

            public String getCombcode() {
                return combcode;
            }

            public void setCombcode(String combcode) {
                this.combcode = combcode;
            }

            public String getCombrequestno() {
                return combrequestno;
            }

            public void setCombrequestno(String combrequestno) {
                this.combrequestno = combrequestno;
            }

            public String getComefrom() {
                return comefrom;
            }

            public void setComefrom(String comefrom) {
                this.comefrom = comefrom;
            }

            public String getCommisiondiscount() {
                return commisiondiscount;
            }

            public void setCommisiondiscount(String commisiondiscount) {
                this.commisiondiscount = commisiondiscount;
            }

            public String getConfirmbala() {
                return confirmbala;
            }

            public void setConfirmbala(String confirmbala) {
                this.confirmbala = confirmbala;
            }

            public String getConfirmdate() {
                return confirmdate;
            }

            public void setConfirmdate(String confirmdate) {
                this.confirmdate = confirmdate;
            }

            public String getConfirmflag() {
                return confirmflag;
            }

            public void setConfirmflag(String confirmflag) {
                this.confirmflag = confirmflag;
            }

            public String getConfirmshare() {
                return confirmshare;
            }

            public void setConfirmshare(String confirmshare) {
                this.confirmshare = confirmshare;
            }

            public String getConfirmstat() {
                return confirmstat;
            }

            public void setConfirmstat(String confirmstat) {
                this.confirmstat = confirmstat;
            }

            public String getCperrorcode() {
                return cperrorcode;
            }

            public void setCperrorcode(String cperrorcode) {
                this.cperrorcode = cperrorcode;
            }

            public String getCperrorcode2() {
                return cperrorcode2;
            }

            public void setCperrorcode2(String cperrorcode2) {
                this.cperrorcode2 = cperrorcode2;
            }

            public String getCperrormsg() {
                return cperrormsg;
            }

            public void setCperrormsg(String cperrormsg) {
                this.cperrormsg = cperrormsg;
            }

            public String getCustconfirm() {
                return custconfirm;
            }

            public void setCustconfirm(String custconfirm) {
                this.custconfirm = custconfirm;
            }

            public String getCustno() {
                return custno;
            }

            public void setCustno(String custno) {
                this.custno = custno;
            }

            public String getDetailcapitalmode() {
                return detailcapitalmode;
            }

            public void setDetailcapitalmode(String detailcapitalmode) {
                this.detailcapitalmode = detailcapitalmode;
            }

            public String getEndasset() {
                return endasset;
            }

            public void setEndasset(String endasset) {
                this.endasset = endasset;
            }

            public String getEnddiscount() {
                return enddiscount;
            }

            public void setEnddiscount(String enddiscount) {
                this.enddiscount = enddiscount;
            }

            public String getEnshare() {
                return enshare;
            }

            public void setEnshare(String enshare) {
                this.enshare = enshare;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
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

            public String getExptype() {
                return exptype;
            }

            public void setExptype(String exptype) {
                this.exptype = exptype;
            }

            public String getFactbala() {
                return factbala;
            }

            public void setFactbala(String factbala) {
                this.factbala = factbala;
            }

            public String getFixflag() {
                return fixflag;
            }

            public void setFixflag(String fixflag) {
                this.fixflag = fixflag;
            }

            public String getFreezemethod() {
                return freezemethod;
            }

            public void setFreezemethod(String freezemethod) {
                this.freezemethod = freezemethod;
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

            public String getHopedate() {
                return hopedate;
            }

            public void setHopedate(String hopedate) {
                this.hopedate = hopedate;
            }

            public String getKkstat() {
                return kkstat;
            }

            public void setKkstat(String kkstat) {
                this.kkstat = kkstat;
            }

            public String getMachinedate() {
                return machinedate;
            }

            public void setMachinedate(String machinedate) {
                this.machinedate = machinedate;
            }

            public String getMelonmethod() {
                return melonmethod;
            }

            public void setMelonmethod(String melonmethod) {
                this.melonmethod = melonmethod;
            }

            public String getMintredeem() {
                return mintredeem;
            }

            public void setMintredeem(String mintredeem) {
                this.mintredeem = mintredeem;
            }

            public String getOccurbankacco() {
                return occurbankacco;
            }

            public void setOccurbankacco(String occurbankacco) {
                this.occurbankacco = occurbankacco;
            }

            public String getOccurbankno() {
                return occurbankno;
            }

            public void setOccurbankno(String occurbankno) {
                this.occurbankno = occurbankno;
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

            public String getOriapplydate() {
                return oriapplydate;
            }

            public void setOriapplydate(String oriapplydate) {
                this.oriapplydate = oriapplydate;
            }

            public String getOriginalapplyserial() {
                return originalapplyserial;
            }

            public void setOriginalapplyserial(String originalapplyserial) {
                this.originalapplyserial = originalapplyserial;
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

            public String getOtherbankno() {
                return otherbankno;
            }

            public void setOtherbankno(String otherbankno) {
                this.otherbankno = otherbankno;
            }

            public String getOtherdiscount() {
                return otherdiscount;
            }

            public void setOtherdiscount(String otherdiscount) {
                this.otherdiscount = otherdiscount;
            }

            public String getOtherserial() {
                return otherserial;
            }

            public void setOtherserial(String otherserial) {
                this.otherserial = otherserial;
            }

            public String getOthertradeacco() {
                return othertradeacco;
            }

            public void setOthertradeacco(String othertradeacco) {
                this.othertradeacco = othertradeacco;
            }

            public String getPartflag() {
                return partflag;
            }

            public void setPartflag(String partflag) {
                this.partflag = partflag;
            }

            public String getPromotioncode() {
                return promotioncode;
            }

            public void setPromotioncode(String promotioncode) {
                this.promotioncode = promotioncode;
            }

            public String getRedeemuseflag() {
                return redeemuseflag;
            }

            public void setRedeemuseflag(String redeemuseflag) {
                this.redeemuseflag = redeemuseflag;
            }

            public String getRiskmatch() {
                return riskmatch;
            }

            public void setRiskmatch(String riskmatch) {
                this.riskmatch = riskmatch;
            }

            public String getSharetype() {
                return sharetype;
            }

            public void setSharetype(String sharetype) {
                this.sharetype = sharetype;
            }

            public String getSubaccoauditname() {
                return subaccoauditname;
            }

            public void setSubaccoauditname(String subaccoauditname) {
                this.subaccoauditname = subaccoauditname;
            }

            public String getSubaccoauditno() {
                return subaccoauditno;
            }

            public void setSubaccoauditno(String subaccoauditno) {
                this.subaccoauditno = subaccoauditno;
            }

            public String getSubaccoauditstate() {
                return subaccoauditstate;
            }

            public void setSubaccoauditstate(String subaccoauditstate) {
                this.subaccoauditstate = subaccoauditstate;
            }

            public String getSubacconame() {
                return subacconame;
            }

            public void setSubacconame(String subacconame) {
                this.subacconame = subacconame;
            }

            public String getSubaccono() {
                return subaccono;
            }

            public void setSubaccono(String subaccono) {
                this.subaccono = subaccono;
            }

            public String getSubaccononame() {
                return subaccononame;
            }

            public void setSubaccononame(String subaccononame) {
                this.subaccononame = subaccononame;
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

            public String getTradeacco() {
                return tradeacco;
            }

            public void setTradeacco(String tradeacco) {
                this.tradeacco = tradeacco;
            }

            public String getTradecontact() {
                return tradecontact;
            }

            public void setTradecontact(String tradecontact) {
                this.tradecontact = tradecontact;
            }

            public String getTrademethod() {
                return trademethod;
            }

            public void setTrademethod(String trademethod) {
                this.trademethod = trademethod;
            }

            /**
             * The last pair placed in field order; the orignalTradeAccoList accessors follow it.
             */
            public String getXyh() {
                return xyh;
            }

            public void setXyh(String xyh) {
                this.xyh = xyh;
            }

            /**
             * Reads the same field that is declared among the other ori fields; only its position
             * in the class differs.
             */
            public String getOrignalTradeAccoList() {
                return orignalTradeAccoList;
            }

            /**
             * Overwrites any earlier value. Passing null clears it.
             */
            public void setOrignalTradeAccoList(String orignalTradeAccoList) {
                this.orignalTradeAccoList = orignalTradeAccoList;
            }
        }
    }
}
