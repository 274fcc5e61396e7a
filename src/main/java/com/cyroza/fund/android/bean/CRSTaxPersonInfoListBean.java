/*
 * One tax entry: a country as both a code and display text, a tax number, and noTaxNoReason and
 * noTaxNoExplain text, linked to other records through jsonId and jsonBelongId. Every field is
 * public and, except isSelect, also has a getter and setter that read and write that same field,
 * so both routes see the same value.
 */
package com.cyroza.fund.android.bean;

public class CRSTaxPersonInfoListBean {
    public String taxCountryCode;
    public String taxCountryStr;
    public String taxNo;
    public String noTaxNoReason;
    public String noTaxNoExplain;
    public String jsonId;
    public String jsonBelongId;
    /**
     * Defaults to false and has no accessor, so it is reached only as a public field.
     */
    public boolean isSelect;

    public String getJsonId() {
        return jsonId;
    }

    public void setJsonId(String jsonId) {
        this.jsonId = jsonId;
    }

    public String getJsonBelongId() {
        return jsonBelongId;
    }

    public void setJsonBelongId(String jsonBelongId) {
        this.jsonBelongId = jsonBelongId;
    }

    public String getTaxCountryCode() {
        return taxCountryCode;
    }

    public void setTaxCountryCode(String taxCountryCode) {
        this.taxCountryCode = taxCountryCode;
    }

    public String getTaxCountryStr() {
        return taxCountryStr;
    }

    public void setTaxCountryStr(String taxCountryStr) {
        this.taxCountryStr = taxCountryStr;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getNoTaxNoReason() {
        return noTaxNoReason;
    }

    public void setNoTaxNoReason(String noTaxNoReason) {
        this.noTaxNoReason = noTaxNoReason;
    }

    public String getNoTaxNoExplain() {
        return noTaxNoExplain;
    }

    public void setNoTaxNoExplain(String noTaxNoExplain) {
        this.noTaxNoExplain = noTaxNoExplain;
    }
}
