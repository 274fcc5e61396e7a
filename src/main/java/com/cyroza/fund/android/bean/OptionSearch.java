/*
 * Holds a message, a code and a list of ReturnListBean entries, each entry a flat record of
 * thirty-six string fields with one accessor pair per field. Nothing computes or validates: every
 * setter stores its argument as given and every getter hands it back. Values therefore stay text,
 * and any parsing, trimming or comparison falls to callers. The list is kept by reference, so
 * changes made through getReturnList() affect the stored list, and it is null until setReturnList
 * runs. Any field whose setter is never called stays null.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class OptionSearch {

    private String message;
    private String code;
    /**
     * Not copied on set or get. A null list and an empty list are distinct states, so callers
     * iterating it must check for null first.
     */
    private List<ReturnListBean> returnList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    public void setReturnList(List<ReturnListBean> returnList) {
        this.returnList = returnList;
    }

    /**
     * Static nested, so instances need no enclosing OptionSearch. It declares no constructor, so
     * it relies on the implicit no-argument one and every field starts null.
     */
    public static class ReturnListBean {

        /**
         * Field names keep their upper-case underscore spelling, and each accessor repeats that
         * spelling after get/set, so renaming a field means renaming both of its accessors with
         * it.
         */
        private String CRNY_CODE;
        private String F_INFO_REDMSTARTDATE;
        private String F_INFO_NAME;
        private String F_INFO_PARVALUE;
        private String OPMODE;
        private String F_INFO_INVESTOBJECT;
        private String FCODE;
        private String F_INFO_INVESTSCOPE;
        private String F_INFO_CORP_FUNDMANAGEMENTCOMP;
        private String F_INFO_ISSUEDATE;
        private String IS_INDEXFUND;
        private String F_INFO_CORP_FUNDMANAGEMENTID;
        private String F_INFO_CUSTODIANBANK;
        private String F_INFO_CUSTODIANBANKID;
        private String OBJECT_ID;
        private String OPDATE;
        private String F_INFO_WINDCODE;
        private String F_INFO_MINBUYAMOUNT;
        private String F_PCHREDM_PCHMINAMT;
        private String F_INFO_SETUPDATE;
        private String F_INFO_CUSTODIANFEERATIO;
        private String F_INFO_MANAGEMENTFEERATIO;
        private String F_INFO_PINYIN;
        private String F_PCHREDM_PCHSTARTDATE;
        private String F_ISSUE_OEF_DNDDATEINST;
        private String F_INFO_FIRSTINVESTSTYLE;
        private String F_INFO_STATUS;
        private String F_INFO_TYPE;
        private String F_INFO_FULLNAME;
        private String F_INFO_BENCHMARK;
        private String F_INFO_ISINITIAL;
        private String F_ISSUE_OEF_STARTDATEINST;
        private String F_INFO_FIRSTINVESTTYPE;
        private String F_INFO_DECISION_BASIS;

        /**
         * Accessors appear in a different order from the field declarations; a getter, a setter
         * and a field belong together only by name, not by position.
         */
        public String getF_INFO_ISINITIAL() {
            return F_INFO_ISINITIAL;
        }

        /**
         * Here the parameter differs from the field only in its first letter, so this. is
         * optional. In setters whose parameter shares the field's exact name, such as
         * setOBJECT_ID, this. is what makes the assignment reach the field instead of the
         * parameter.
         */
        public void setF_INFO_ISINITIAL(String f_INFO_ISINITIAL) {
            this.F_INFO_ISINITIAL = f_INFO_ISINITIAL;
        }

        public String getF_INFO_CUSTODIANFEERATIO() {
            return F_INFO_CUSTODIANFEERATIO;
        }

        public void setF_INFO_CUSTODIANFEERATIO(String f_INFO_CUSTODIANFEERATIO) {
            this.F_INFO_CUSTODIANFEERATIO = f_INFO_CUSTODIANFEERATIO;
        }

        public String getF_INFO_REDMSTARTDATE() {
            return F_INFO_REDMSTARTDATE;
        }

        public void setF_INFO_REDMSTARTDATE(String f_INFO_REDMSTARTDATE) {
            this.F_INFO_REDMSTARTDATE = f_INFO_REDMSTARTDATE;
        }

        public String getF_INFO_CORP_FUNDMANAGEMENTCOMP() {
            return F_INFO_CORP_FUNDMANAGEMENTCOMP;
        }

        public void setF_INFO_CORP_FUNDMANAGEMENTCOMP(String f_INFO_CORP_FUNDMANAGEMENTCOMP) {
            this.F_INFO_CORP_FUNDMANAGEMENTCOMP = f_INFO_CORP_FUNDMANAGEMENTCOMP;
        }

        public String getF_INFO_WINDCODE() {
            return F_INFO_WINDCODE;
        }

        public void setF_INFO_WINDCODE(String f_INFO_WINDCODE) {
            this.F_INFO_WINDCODE = f_INFO_WINDCODE;
        }

        public String getF_INFO_CORP_FUNDMANAGEMENTID() {
            return F_INFO_CORP_FUNDMANAGEMENTID;
        }

        public void setF_INFO_CORP_FUNDMANAGEMENTID(String f_INFO_CORP_FUNDMANAGEMENTID) {
            this.F_INFO_CORP_FUNDMANAGEMENTID = f_INFO_CORP_FUNDMANAGEMENTID;
        }

        public String getF_INFO_NAME() {
            return F_INFO_NAME;
        }

        public void setF_INFO_NAME(String f_INFO_NAME) {
            this.F_INFO_NAME = f_INFO_NAME;
        }

        public String getOBJECT_ID() {
            return OBJECT_ID;
        }

        /**
         * The parameter shadows the field, so dropping this. would assign the parameter to itself
         * and leave OBJECT_ID null.
         */
        public void setOBJECT_ID(String OBJECT_ID) {
            this.OBJECT_ID = OBJECT_ID;
        }

        public String getOPMODE() {
            return OPMODE;
        }

        public void setOPMODE(String OPMODE) {
            this.OPMODE = OPMODE;
        }

        public String getF_INFO_MINBUYAMOUNT() {
            return F_INFO_MINBUYAMOUNT;
        }

        public void setF_INFO_MINBUYAMOUNT(String f_INFO_MINBUYAMOUNT) {
            this.F_INFO_MINBUYAMOUNT = f_INFO_MINBUYAMOUNT;
        }

        public String getF_PCHREDM_PCHMINAMT() {
            return F_PCHREDM_PCHMINAMT;
        }

        public void setF_PCHREDM_PCHMINAMT(String f_PCHREDM_PCHMINAMT) {
            this.F_PCHREDM_PCHMINAMT = f_PCHREDM_PCHMINAMT;
        }

        public String getF_INFO_MANAGEMENTFEERATIO() {
            return F_INFO_MANAGEMENTFEERATIO;
        }

        public void setF_INFO_MANAGEMENTFEERATIO(String f_INFO_MANAGEMENTFEERATIO) {
            this.F_INFO_MANAGEMENTFEERATIO = f_INFO_MANAGEMENTFEERATIO;
        }

        public String getF_INFO_TYPE() {
            return F_INFO_TYPE;
        }

        public void setF_INFO_TYPE(String f_INFO_TYPE) {
            this.F_INFO_TYPE = f_INFO_TYPE;
        }

        public String getF_INFO_BENCHMARK() {
            return F_INFO_BENCHMARK;
        }

        public void setF_INFO_BENCHMARK(String f_INFO_BENCHMARK) {
            this.F_INFO_BENCHMARK = f_INFO_BENCHMARK;
        }

        public String getF_INFO_INVESTSCOPE() {
            return F_INFO_INVESTSCOPE;
        }

        public void setF_INFO_INVESTSCOPE(String f_INFO_INVESTSCOPE) {
            this.F_INFO_INVESTSCOPE = f_INFO_INVESTSCOPE;
        }

        public String getF_INFO_CUSTODIANBANK() {
            return F_INFO_CUSTODIANBANK;
        }

        public void setF_INFO_CUSTODIANBANK(String f_INFO_CUSTODIANBANK) {
            this.F_INFO_CUSTODIANBANK = f_INFO_CUSTODIANBANK;
        }

        public String getOPDATE() {
            return OPDATE;
        }

        public void setOPDATE(String OPDATE) {
            this.OPDATE = OPDATE;
        }

        public String getF_INFO_CUSTODIANBANKID() {
            return F_INFO_CUSTODIANBANKID;
        }

        public void setF_INFO_CUSTODIANBANKID(String f_INFO_CUSTODIANBANKID) {
            this.F_INFO_CUSTODIANBANKID = f_INFO_CUSTODIANBANKID;
        }

        public String getF_ISSUE_OEF_DNDDATEINST() {
            return F_ISSUE_OEF_DNDDATEINST;
        }

        public void setF_ISSUE_OEF_DNDDATEINST(String f_ISSUE_OEF_DNDDATEINST) {
            this.F_ISSUE_OEF_DNDDATEINST = f_ISSUE_OEF_DNDDATEINST;
        }

        /**
         * Declared after several methods. Java permits fields anywhere in the class body, and
         * these start null like the fields above.
         */
        private String F_ISSUE_TOTALUNIT;
        /**
         * The only camelCase field; its accessors follow the usual getSelect/setSelect form rather
         * than the upper-case pattern.
         */
        private String select;

        public String getF_ISSUE_TOTALUNIT() {
            return F_ISSUE_TOTALUNIT;
        }

        public void setF_ISSUE_TOTALUNIT(String f_ISSUE_TOTALUNIT) {
            this.F_ISSUE_TOTALUNIT = f_ISSUE_TOTALUNIT;
        }

        public String getSelect() {
            return select;
        }

        /**
         * Stores whatever string is passed, null included; nothing restricts it to particular
         * values.
         */
        public void setSelect(String select) {
            this.select = select;
        }

        public String getF_INFO_DECISION_BASIS() {
            return F_INFO_DECISION_BASIS;
        }

        public void setF_INFO_DECISION_BASIS(String f_INFO_DECISION_BASIS) {
            this.F_INFO_DECISION_BASIS = f_INFO_DECISION_BASIS;
        }

        public String getIS_INDEXFUND() {
            return IS_INDEXFUND;
        }

        public void setIS_INDEXFUND(String IS_INDEXFUND) {
            this.IS_INDEXFUND = IS_INDEXFUND;
        }

        public String getF_INFO_ISSUEDATE() {
            return F_INFO_ISSUEDATE;
        }

        public void setF_INFO_ISSUEDATE(String f_INFO_ISSUEDATE) {
            this.F_INFO_ISSUEDATE = f_INFO_ISSUEDATE;
        }

        public String getF_INFO_PINYIN() {
            return F_INFO_PINYIN;
        }

        public void setF_INFO_PINYIN(String f_INFO_PINYIN) {
            this.F_INFO_PINYIN = f_INFO_PINYIN;
        }

        public String getF_PCHREDM_PCHSTARTDATE() {
            return F_PCHREDM_PCHSTARTDATE;
        }

        public void setF_PCHREDM_PCHSTARTDATE(String f_PCHREDM_PCHSTARTDATE) {
            this.F_PCHREDM_PCHSTARTDATE = f_PCHREDM_PCHSTARTDATE;
        }

        public String getF_INFO_FIRSTINVESTTYPE() {
            return F_INFO_FIRSTINVESTTYPE;
        }

        public void setF_INFO_FIRSTINVESTTYPE(String f_INFO_FIRSTINVESTTYPE) {
            this.F_INFO_FIRSTINVESTTYPE = f_INFO_FIRSTINVESTTYPE;
        }

        public String getF_INFO_INVESTOBJECT() {
            return F_INFO_INVESTOBJECT;
        }

        public void setF_INFO_INVESTOBJECT(String f_INFO_INVESTOBJECT) {
            this.F_INFO_INVESTOBJECT = f_INFO_INVESTOBJECT;
        }

        public String getF_INFO_FIRSTINVESTSTYLE() {
            return F_INFO_FIRSTINVESTSTYLE;
        }

        public void setF_INFO_FIRSTINVESTSTYLE(String f_INFO_FIRSTINVESTSTYLE) {
            this.F_INFO_FIRSTINVESTSTYLE = f_INFO_FIRSTINVESTSTYLE;
        }

        public String getF_INFO_SETUPDATE() {
            return F_INFO_SETUPDATE;
        }

        public void setF_INFO_SETUPDATE(String f_INFO_SETUPDATE) {
            this.F_INFO_SETUPDATE = f_INFO_SETUPDATE;
        }

        public String getF_INFO_FULLNAME() {
            return F_INFO_FULLNAME;
        }

        public void setF_INFO_FULLNAME(String f_INFO_FULLNAME) {
            this.F_INFO_FULLNAME = f_INFO_FULLNAME;
        }

        public String getF_INFO_STATUS() {
            return F_INFO_STATUS;
        }

        /**
         * The parameter has the field's exact upper-case name, so this. is required here, unlike
         * in the neighbouring setters whose parameters start with a lower-case f.
         */
        public void setF_INFO_STATUS(String F_INFO_STATUS) {
            this.F_INFO_STATUS = F_INFO_STATUS;
        }

        public String getCRNY_CODE() {
            return CRNY_CODE;
        }

        public void setCRNY_CODE(String CRNY_CODE) {
            this.CRNY_CODE = CRNY_CODE;
        }

        public String getFCODE() {
            return FCODE;
        }

        public void setFCODE(String FCODE) {
            this.FCODE = FCODE;
        }

        public String getF_ISSUE_OEF_STARTDATEINST() {
            return F_ISSUE_OEF_STARTDATEINST;
        }

        public void setF_ISSUE_OEF_STARTDATEINST(String f_ISSUE_OEF_STARTDATEINST) {
            this.F_ISSUE_OEF_STARTDATEINST = f_ISSUE_OEF_STARTDATEINST;
        }

        public String getF_INFO_PARVALUE() {
            return F_INFO_PARVALUE;
        }

        public void setF_INFO_PARVALUE(String f_INFO_PARVALUE) {
            this.F_INFO_PARVALUE = f_INFO_PARVALUE;
        }
    }
}
