/*
 * Holds a user-information response: code, msg, a success flag and a data object with account,
 * identity, contact, risk, controller and beneficiary details. success is a primitive boolean, so
 * a response that never sets it reads as false, the same as an explicit failure. All data fields
 * are strings returned exactly as stored, with no format check, so anything displayed appears as
 * received.
 */
package com.cyroza.fund.android.bean;

public class HundsunUserInfoBean {

    /**
     * code and msg are independent of success, and nothing here keeps them consistent, so the
     * caller chooses which one to test.
     */
    private String code;
    private DataBean data;
    private String msg;
    /**
     * Defaults to false until set, and unlike the String fields it can never be null.
     */
    private boolean success;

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
     * Static nested, so it can be created without an outer instance; its fields fall into groups
     * with no link enforced between them.
     */
    public static class DataBean {

        /**
         * accoStatus and opendate are plain strings; nothing here interprets a status value or a
         * date format.
         */
        private String accoStatus;
        /**
         * The beneficiary and the controller each come as a name, an id and a reason field; these
         * are set separately, so any one may be null while the others are filled.
         */
        private String actualBeneficiary;
        private String actualBeneficiaryId;
        private String actualBeneficiaryReason;
        private String actualController;
        private String actualControllerId;
        private String actualControllerReason;
        /**
         * address, handset, idno and idtype hold personal details as received; getters return the
         * same string objects, and because Java strings are immutable, holders cannot change them
         * in place.
         */
        private String address;
        private String custno;
        private String customerappellation;
        private String fundacco;
        private String handset;
        private String idno;
        private String idtype;
        private String opendate;
        /**
         * optionalRisk, riskability and riskexpired are separate strings, and no risk comparison
         * happens here.
         */
        private String optionalRisk;
        private String riskability;
        private String riskexpired;
        private String workCode;

        /**
         * Accessors below appear in a different order from the fields, which has no effect on
         * behaviour.
         */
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
    }
}
