/*
 * Response holder for a user's CRS record: code and msg sit beside data, a DataBean with name,
 * birth, residence and work-location fields and a list of CrsTaxInfoVo tax entries. Both nested
 * classes are static, so they can be created without an enclosing CRSUserInfoBean. Location values
 * arrive as a code field, a Str display-text field and sometimes a plain value such as bornCity
 * beside bornCityCode.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

public class CRSUserInfoBean {
    public String code;
    public String msg;
    public DataBean data;

    /**
     * Only some fields have accessors: the Str and Code variants and crsTypsStr have none and are
     * reached as public fields, so reads and writes may mix both styles on one object.
     */
    public static class DataBean {
        public String jsonId;
        public String crsTyps;
        public String crsTypsStr;
        public String lastName;
        public String firstName;
        public String bornCountryCode;
        public String bornCountryStr;
        /**
         * bornCity, bornCityStr and bornCityCode are independent fields; setBornCity changes only
         * bornCity, so a caller changing the city must update the other two itself to keep them
         * consistent.
         */
        public String bornCity;
        public String bornCityStr;
        public String bornCityCode;
        public String currentCountryCode;
        public String currentCountryStr;
        /**
         * Kept spelled as currentWorkProviceCode; if the bean is filled by field-name mapping,
         * renaming it changes which key it matches and leaves it null.
         */
        public String currentWorkProviceCode;
        public String currentWorkProviceStr;
        public String currentWorkCity;
        public String currentWorkCityStr;
        public String currentWorkCityCode;
        public String currentWorkCountryCode;
        public String currentWorkCountryStr;
        public String currentAddress;
        /**
         * Null until set or filled; getTaxInfoList hands out this same list, so edits made through
         * the returned list change the bean's data.
         */
        public List<CrsTaxInfoVo> taxInfoList;

        public String getJsonId() {
            return jsonId;
        }

        public void setJsonId(String jsonId) {
            this.jsonId = jsonId;
        }

        public String getCrsTyps() {
            return crsTyps;
        }

        public void setCrsTyps(String crsTyps) {
            this.crsTyps = crsTyps;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getBornCountryCode() {
            return bornCountryCode;
        }

        public void setBornCountryCode(String bornCountryCode) {
            this.bornCountryCode = bornCountryCode;
        }

        public String getBornCity() {
            return bornCity;
        }

        public void setBornCity(String bornCity) {
            this.bornCity = bornCity;
        }

        public String getCurrentCountryCode() {
            return currentCountryCode;
        }

        public void setCurrentCountryCode(String currentCountryCode) {
            this.currentCountryCode = currentCountryCode;
        }

        public String getCurrentWorkProviceCode() {
            return currentWorkProviceCode;
        }

        public void setCurrentWorkProviceCode(String currentWorkProviceCode) {
            this.currentWorkProviceCode = currentWorkProviceCode;
        }

        public String getCurrentWorkCity() {
            return currentWorkCity;
        }

        public void setCurrentWorkCity(String currentWorkCity) {
            this.currentWorkCity = currentWorkCity;
        }

        public String getCurrentAddress() {
            return currentAddress;
        }

        public void setCurrentAddress(String currentAddress) {
            this.currentAddress = currentAddress;
        }

        public List<CrsTaxInfoVo> getTaxInfoList() {
            return taxInfoList;
        }

        /**
         * Stores the caller's list reference as is, without copying, so later changes to that list
         * show up here too.
         */
        public void setTaxInfoList(List<CrsTaxInfoVo> taxInfoList) {
            this.taxInfoList = taxInfoList;
        }
    }
    /**
     * Carries the same tax fields as CRSTaxPersonInfoListBean but without isSelect and as a
     * separate type, so moving entries between the two means copying field by field.
     */
    public static class CrsTaxInfoVo{
        /**
         * jsonBelongId and jsonId link this entry to other records; nothing here checks that they
         * match DataBean.jsonId.
         */
        public String jsonBelongId;
        public String jsonId;
        public String noTaxNoExplain;
        public String noTaxNoReason;
        public String taxCountryCode;
        public String taxCountryStr;
        public String taxNo;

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
}
