/*
 * Carries one account-detail response: the top level holds a code, msg and success flag, and data
 * points to a DataBean of customer, identity, risk and CRS fields. Every accessor only reads or
 * writes its field, with no parsing, checks or defaults beyond Java's own. A String stays null,
 * and an int or boolean stays 0 or false, until its setter runs. Only the nested DataBean
 * implements Serializable; the outer wrapper does not.
 */
package com.cyroza.fund.android.bean;

import java.io.Serializable;

public class AccountDetailBean {

    /**
     * code : 0000
     * msg : 请求成功
     * success : true
     */

    private DataBean data;
    /**
     * The sample above shows a successful response as code 0000 alongside success true, but the
     * two are kept in separate fields and nothing here ties one to the other.
     */
    private String code;
    private String msg;
    private boolean success;

    /**
     * Returns the code as text, so leading zeros such as those in the sample 0000 survive; parsing
     * it to a number would turn it into 0.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null until setData runs, so the account fields are only reachable after checking
     * this result.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Implements Serializable while its outer class does not, so a DataBean can be serialized on
     * its own; every field in it is a String, boolean or int, so no field blocks that.
     */
    public static class DataBean implements Serializable {

        private String workCode;
        private String customerappellation;
        private String idtype;
        private String idno;
        private String address;
        private String fundacco;
        private String accoStatus;
        /**
         * identityExpireTime, like opendate and riskexpired, is kept as raw text; no date parsing
         * or format check happens anywhere in this class.
         */
        private String identityExpireTime;
        private String opendate;
        private String handset;
        private String riskability;
        private String custno;
        /**
         * Held as a String, so the 1 and 0 noted beside it must be compared as the text "1" or
         * "0", not as numbers.
         */
        private String additionalInfoExistFlag; //1:录入、0:未录入
        /**
         * These two flags are primitive booleans, so a value that was never set reads as false,
         * the same as an explicit false.
         */
        private boolean crsInfoExistFlag;
        private boolean crsInfoShouldCheckFlag;
        /**
         * An int that stays 0 until set; 0 is neither of the two values named beside it, so an
         * unset crsType never matches the value 3 that the note links to clickable buttons.
         */
        private int crsType; //crsType 类型（1 公募 3 专户），只有 3（专户）字段值时页面按钮可点击，修改按钮调用 CRS 信息补录、税收居民声明按钮调用 Crs 税收声明
        private String crsTypeDisplayStr;
        private String actualController;
        //实际控制人证件号码
        private String actualControllerId;
        //不存在实际控制人理由
        private String actualControllerReason;
        //受益所有人
        private String actualBeneficiary;
        //受益所有人证件号码
        private String actualBeneficiaryId;
        //不存在受益所有人理由
        private String actualBeneficiaryReason;
        //风险匹配到期
        private String riskexpired;
        /**
         * Defaults to 0 when never set, and the note in setRiskQueryState lists 0 as a real state,
         * so an unset value reads the same as a reported one.
         */
        private int riskQueryState;
        //证件是否过期(1:已过期)
        private String identityExpireFlag;
        //证件是否存在
        private String identityExistFlag;
        //可选风险等级
        private String optionalRisk;
        //机构标志，交易标志是否允许认购(2):允许认购 其他不允许认购
        private String pubhgflag;
        //行业
        private String industryName;
        public String getIdentityExpireTime() {
            return identityExpireTime;
        }

        public void setIdentityExpireTime(String identityExpireTime) {
            this.identityExpireTime = identityExpireTime;
        }

        public String getIdentityExistFlag() {
            return identityExistFlag;
        }

        public void setIdentityExistFlag(String identityExistFlag) {
            this.identityExistFlag = identityExistFlag;
        }

        public String getIdentityExpireFlag() {
            return identityExpireFlag;
        }

        /**
         * Stores the argument as given; the note on the field reads "1" as expired, and any other
         * text, null included, is left for callers to interpret.
         */
        public void setIdentityExpireFlag(String IdentityExpireFlag) {
            this.identityExpireFlag = IdentityExpireFlag;
        }

        public boolean isCrsInfoShouldCheckFlag() {
            return crsInfoShouldCheckFlag;
        }

        public void setCrsInfoShouldCheckFlag(boolean crsInfoShouldCheckFlag) {
            this.crsInfoShouldCheckFlag = crsInfoShouldCheckFlag;
        }

        public boolean isCrsInfoExistFlag() {
            return crsInfoExistFlag;
        }

        public void setCrsInfoExistFlag(boolean crsInfoExistFlag) {
            this.crsInfoExistFlag = crsInfoExistFlag;
        }

        public int getCrsType() {
            return crsType;
        }

        public void setCrsType(int crsType) {
            this.crsType = crsType;
        }

        public String getCrsTypeDisplayStr() {
            return crsTypeDisplayStr;
        }

        public void setCrsTypeDisplayStr(String crsTypeDisplayStr) {
            this.crsTypeDisplayStr = crsTypeDisplayStr;
        }

        public String getCustno() {
            return custno;
        }

        public void setCustno(String custno) {
            this.custno = custno;
        }

        public String getCustomerappellation() {
            return customerappellation;
        }

        public void setCustomerappellation(String customerappellation) {
            this.customerappellation = customerappellation;
        }


        public String getHandset() {
            return handset;
        }

        public void setHandset(String handset) {
            this.handset = handset;
        }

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

        public String getAccoStatus() {
            return accoStatus;
        }

        public void setAccoStatus(String accoStatus) {
            this.accoStatus = accoStatus;
        }

        public String getFundacco() {
            return fundacco;
        }

        public void setFundacco(String fundacco) {
            this.fundacco = fundacco;
        }

        public String getRiskability() {
            return riskability;
        }

        public void setRiskability(String riskability) {
            this.riskability = riskability;
        }

        public String getOpendate() {
            return opendate;
        }

        public void setOpendate(String opendate) {
            this.opendate = opendate;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWorkCode() {
            return workCode;
        }

        public void setWorkCode(String workCode) {
            this.workCode = workCode;
        }

        public String getActualController() {
            return actualController;
        }

        public void setActualController(String actualController) {
            this.actualController = actualController;
        }

        public String getActualControllerId() {
            return actualControllerId;
        }

        public void setActualControllerId(String actualControllerId) {
            this.actualControllerId = actualControllerId;
        }

        public String getActualControllerReason() {
            return actualControllerReason;
        }

        public void setActualControllerReason(String actualControllerReason) {
            this.actualControllerReason = actualControllerReason;
        }

        public String getActualBeneficiary() {
            return actualBeneficiary;
        }

        public void setActualBeneficiary(String actualBeneficiary) {
            this.actualBeneficiary = actualBeneficiary;
        }

        public String getActualBeneficiaryId() {
            return actualBeneficiaryId;
        }

        public void setActualBeneficiaryId(String actualBeneficiaryId) {
            this.actualBeneficiaryId = actualBeneficiaryId;
        }

        public String getActualBeneficiaryReason() {
            return actualBeneficiaryReason;
        }

        public void setActualBeneficiaryReason(String actualBeneficiaryReason) {
            this.actualBeneficiaryReason = actualBeneficiaryReason;
        }

        public String getRiskexpired() {
            return riskexpired;
        }

        public void setRiskexpired(String riskexpired) {
            this.riskexpired = riskexpired;
        }

        public String getOptionalRisk() {
            return optionalRisk;
        }

        public void setOptionalRisk(String optionalRisk) {
            this.optionalRisk = optionalRisk;
        }

        /**
         * Returns the raw flag; per the field note only the text "2" marks subscription as
         * allowed, and every other value, null included, means not allowed.
         */
        public String getPubhgflag() {
            return pubhgflag;
        }

        public void setPubhgflag(String pubhgflag) {
            this.pubhgflag = pubhgflag;
        }

        public int getRiskQueryState() {
            return riskQueryState;
        }

        public void setRiskQueryState(int riskQueryState) {
            //0无风险 1有风险 2未查询
            this.riskQueryState = riskQueryState;
        }

        /**
         * Returns the String flag as stored; null here means the value was never set, which is
         * distinct from the "0" listed in the field note.
         */
        public String getAdditionalInfoExistFlag() {
            return additionalInfoExistFlag;
        }

        public void setAdditionalInfoExistFlag(String additionalInfoExistFlag) {
            this.additionalInfoExistFlag = additionalInfoExistFlag;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }
    }
}
