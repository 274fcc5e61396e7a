/*
 * Carries one customer profile record. The outer object holds a single ResultsBean, which stores a
 * status code and message beside some eighty profile values. Data moves only through paired
 * get/set methods, and nothing is computed, parsed or checked, so each value comes back exactly as
 * it was set, null included. All values are strings except riskexpired and riskFlag, which are
 * primitive booleans read through is-prefixed getters. A caller fills the nested object and
 * attaches it with setResults, and readers reach every value through getResults first.
 */
package com.cyroza.fund.android.bean;

/**
 * @projectName个人信息
 *
 */
public class PersonalInformationBean {

    /**
     * Stays null until setResults is called, and the class never creates a ResultsBean itself.
     * Code that reads getResults().getX() must therefore check for null first, or it throws
     * NullPointerException.
     */
    private ResultsBean results;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned ResultsBean
     * also show up in this object.
     */
    public ResultsBean getResults() {
        return results;
    }

    /**
     * Keeps the given reference as it is. Passing null clears the results, and a later getResults
     * then returns null.
     */
    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * Declared static, so it can be created on its own, for example new
     * PersonalInformationBean.ResultsBean(), using its implicit no-argument constructor and no
     * enclosing instance. Every field starts as null, or false for the two booleans, until its
     * setter runs.
     */
    public static class ResultsBean {

        /**
         * code and message live inside the results object beside the profile values. A reader must
         * obtain the ResultsBean before it can look at the status, and when results is null
         * neither value is reachable.
         */
        private String code;
        private String message;
        /**
         * Identifiers and numbers from here on are kept as String, so leading zeros and any
         * formatting survive unchanged. No length or format rule is enforced on them.
         */
        private String custno;
        private String idtype;
        private String idno;
        private String idnostr;
        private String customerappellation;
        private String sex;
        /**
         * birthday, like opendate, riskUpdateTime and lastriskvaliddate below, is plain text with
         * no date type or format imposed. Comparing two of them means parsing them first, in
         * whatever format they arrived in.
         */
        private String birthday;
        private String workcode;
        private String communicationaddr;
        private String email;
        private String zipcode;
        /**
         * handset, telephone, fax, adminmobile and contmobileno are separate fields with separate
         * setters. Updating one leaves all the others as they were.
         */
        private String handset;
        /**
         * The digit in nationality2 is part of the field name and of its accessors getNationality2
         * and setNationality2. Renaming those accessors changes the bean property name they
         * expose.
         */
        private String nationality2;
        private String reckoningsendtype;
        private String reckoningmailtype;
        private String invalidate;
        private String marriage;
        private String educational;
        private String recommender;
        private String beneficiary;
        private String reservwords;
        /**
         * annualsalary is a String, so arithmetic on it needs a parse such as Integer.parseInt or
         * new BigDecimal. Both throw NumberFormatException on empty or non-numeric text.
         */
        private String annualsalary;
        private String telephone;
        private String fax;
        private String specialcode;
        private String investexp;
        private String riskability;
        private String telephoneconsign;
        private String mobiletrust;
        private String netconsign;
        private String faxconsign;
        private String fundacco;
        private String fundaccostate;
        private String fundaccotacode;
        /**
         * riskexpired is a primitive boolean, so it can never be null. An object whose setter was
         * never called reports false, the same as an explicit false. Its getter is isRiskexpired,
         * following the JavaBean rule for boolean properties.
         */
        private boolean riskexpired;
        private String belongorgan;
        private String explain;
        private String customershortname;
        private String custkind;
        private String custtype;
        private String eqcustno;
        private String isspecialaccount;
        private String isnormal;
        /**
         * accoStatus, riskFlag, riskUpdateTime and fixBusinFlag use camel case, while the other
         * fields are all lowercase. The accessor names follow each field exactly, for example
         * getAccoStatus beside getFundaccostate, so a caller must match the spelling of the field
         * it wants.
         */
        private String accoStatus;
        /**
         * riskFlag, like riskexpired, is a primitive boolean that defaults to false. It is read
         * through isRiskFlag, not getRiskFlag.
         */
        private boolean riskFlag;
        private String riskUpdateTime;
        private String fixBusinFlag;
        private String emoneyfundflag;
        private String extcompany;
        private String extcustno;
        private String artificialname;
        private String artificialtype;
        private String artificialnumber;
        private String instreprrvalidate;
        private String moneysource;
        private String longbillway;
        private String fundmanagerid;
        private String fundmanagername;
        private String companyname;
        private String registaddr;
        private String agencyno;
        private String taxregno;
        private String adminname;
        private String adminidtype;
        private String adminidno;
        private String admininvalidate;
        private String adminmobile;
        /**
         * riskscore is stored as text like every other value here. Any ordering or threshold check
         * on it must parse it first, because string comparison places "9" after "10".
         */
        private String riskscore;
        private String transactorremail;
        private String transactortelephone;
        private String contmobileno;
        private String transactorname;
        private String transactorcertinumber;
        private String transactorcertitype;
        private String contvalidate;
        private String comagencyno;
        private String lastriskvaliddate;
        private String recommendertype;
        private String recommendphone;
        private String melonmethod;
        private String broker;
        private String opendate;
        private String msgsendtype;
        private String recommenderprovince;
        private String transactorcontrelation;
        /**
         * certificateexpired is a String while riskexpired above is a boolean, so the two are
         * tested differently. This one is checked by comparing its text and may be null when
         * unset; riskexpired is read directly as true or false.
         */
        private String certificateexpired;

        /**
         * Each getter below returns its field unchanged, including null for a value never set;
         * none supplies a default.
         */
        public String getCode() {
            return code;
        }

        /**
         * Each setter below stores the argument as given, with no trimming or validation. Null and
         * empty strings are accepted and simply replace the earlier value.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCustno() {
            return custno;
        }

        public void setCustno(String custno) {
            this.custno = custno;
        }

        public String getIdtype() {
            return idtype;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        /**
         * Nothing links idno and idnostr. setIdno leaves idnostr unchanged and the reverse is also
         * true, so each must be set by its own call.
         */
        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getIdnostr() {
            return idnostr;
        }

        public void setIdnostr(String idnostr) {
            this.idnostr = idnostr;
        }

        public String getCustomerappellation() {
            return customerappellation;
        }

        public void setCustomerappellation(String customerappellation) {
            this.customerappellation = customerappellation;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getWorkcode() {
            return workcode;
        }

        public void setWorkcode(String workcode) {
            this.workcode = workcode;
        }

        public String getCommunicationaddr() {
            return communicationaddr;
        }

        public void setCommunicationaddr(String communicationaddr) {
            this.communicationaddr = communicationaddr;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public String getHandset() {
            return handset;
        }

        public void setHandset(String handset) {
            this.handset = handset;
        }

        public String getNationality2() {
            return nationality2;
        }

        public void setNationality2(String nationality2) {
            this.nationality2 = nationality2;
        }

        public String getReckoningsendtype() {
            return reckoningsendtype;
        }

        public void setReckoningsendtype(String reckoningsendtype) {
            this.reckoningsendtype = reckoningsendtype;
        }

        public String getReckoningmailtype() {
            return reckoningmailtype;
        }

        public void setReckoningmailtype(String reckoningmailtype) {
            this.reckoningmailtype = reckoningmailtype;
        }

        public String getInvalidate() {
            return invalidate;
        }

        public void setInvalidate(String invalidate) {
            this.invalidate = invalidate;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getEducational() {
            return educational;
        }

        public void setEducational(String educational) {
            this.educational = educational;
        }

        public String getRecommender() {
            return recommender;
        }

        public void setRecommender(String recommender) {
            this.recommender = recommender;
        }

        public String getBeneficiary() {
            return beneficiary;
        }

        public void setBeneficiary(String beneficiary) {
            this.beneficiary = beneficiary;
        }

        public String getReservwords() {
            return reservwords;
        }

        public void setReservwords(String reservwords) {
            this.reservwords = reservwords;
        }

        public String getAnnualsalary() {
            return annualsalary;
        }

        public void setAnnualsalary(String annualsalary) {
            this.annualsalary = annualsalary;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getSpecialcode() {
            return specialcode;
        }

        public void setSpecialcode(String specialcode) {
            this.specialcode = specialcode;
        }

        public String getInvestexp() {
            return investexp;
        }

        public void setInvestexp(String investexp) {
            this.investexp = investexp;
        }

        public String getRiskability() {
            return riskability;
        }

        public void setRiskability(String riskability) {
            this.riskability = riskability;
        }

        public String getTelephoneconsign() {
            return telephoneconsign;
        }

        public void setTelephoneconsign(String telephoneconsign) {
            this.telephoneconsign = telephoneconsign;
        }

        public String getMobiletrust() {
            return mobiletrust;
        }

        public void setMobiletrust(String mobiletrust) {
            this.mobiletrust = mobiletrust;
        }

        public String getNetconsign() {
            return netconsign;
        }

        public void setNetconsign(String netconsign) {
            this.netconsign = netconsign;
        }

        public String getFaxconsign() {
            return faxconsign;
        }

        public void setFaxconsign(String faxconsign) {
            this.faxconsign = faxconsign;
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

        public String getFundaccotacode() {
            return fundaccotacode;
        }

        public void setFundaccotacode(String fundaccotacode) {
            this.fundaccotacode = fundaccotacode;
        }

        /**
         * Returns the primitive value, which defaults to false, so it cannot signal that
         * riskexpired was never supplied.
         */
        public boolean isRiskexpired() {
            return riskexpired;
        }

        /**
         * Takes a primitive boolean. A caller passing a Boolean that is null gets a
         * NullPointerException from unboxing before this method even runs.
         */
        public void setRiskexpired(boolean riskexpired) {
            this.riskexpired = riskexpired;
        }

        public String getBelongorgan() {
            return belongorgan;
        }

        public void setBelongorgan(String belongorgan) {
            this.belongorgan = belongorgan;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getCustomershortname() {
            return customershortname;
        }

        public void setCustomershortname(String customershortname) {
            this.customershortname = customershortname;
        }

        public String getCustkind() {
            return custkind;
        }

        public void setCustkind(String custkind) {
            this.custkind = custkind;
        }

        public String getCusttype() {
            return custtype;
        }

        public void setCusttype(String custtype) {
            this.custtype = custtype;
        }

        public String getEqcustno() {
            return eqcustno;
        }

        public void setEqcustno(String eqcustno) {
            this.eqcustno = eqcustno;
        }

        public String getIsspecialaccount() {
            return isspecialaccount;
        }

        public void setIsspecialaccount(String isspecialaccount) {
            this.isspecialaccount = isspecialaccount;
        }

        public String getIsnormal() {
            return isnormal;
        }

        public void setIsnormal(String isnormal) {
            this.isnormal = isnormal;
        }

        public String getAccoStatus() {
            return accoStatus;
        }

        public void setAccoStatus(String accoStatus) {
            this.accoStatus = accoStatus;
        }

        /**
         * Follows the same rule as isRiskexpired: it returns false both when unset and when set to
         * false.
         */
        public boolean isRiskFlag() {
            return riskFlag;
        }

        /**
         * As with setRiskexpired, passing a null Boolean fails at unboxing in the caller.
         */
        public void setRiskFlag(boolean riskFlag) {
            this.riskFlag = riskFlag;
        }

        public String getRiskUpdateTime() {
            return riskUpdateTime;
        }

        public void setRiskUpdateTime(String riskUpdateTime) {
            this.riskUpdateTime = riskUpdateTime;
        }

        public String getFixBusinFlag() {
            return fixBusinFlag;
        }

        public void setFixBusinFlag(String fixBusinFlag) {
            this.fixBusinFlag = fixBusinFlag;
        }

        public String getEmoneyfundflag() {
            return emoneyfundflag;
        }

        public void setEmoneyfundflag(String emoneyfundflag) {
            this.emoneyfundflag = emoneyfundflag;
        }

        public String getExtcompany() {
            return extcompany;
        }

        public void setExtcompany(String extcompany) {
            this.extcompany = extcompany;
        }

        public String getExtcustno() {
            return extcustno;
        }

        public void setExtcustno(String extcustno) {
            this.extcustno = extcustno;
        }

        public String getArtificialname() {
            return artificialname;
        }

        public void setArtificialname(String artificialname) {
            this.artificialname = artificialname;
        }

        public String getArtificialtype() {
            return artificialtype;
        }

        public void setArtificialtype(String artificialtype) {
            this.artificialtype = artificialtype;
        }

        public String getArtificialnumber() {
            return artificialnumber;
        }

        public void setArtificialnumber(String artificialnumber) {
            this.artificialnumber = artificialnumber;
        }

        public String getInstreprrvalidate() {
            return instreprrvalidate;
        }

        public void setInstreprrvalidate(String instreprrvalidate) {
            this.instreprrvalidate = instreprrvalidate;
        }

        public String getMoneysource() {
            return moneysource;
        }

        public void setMoneysource(String moneysource) {
            this.moneysource = moneysource;
        }

        public String getLongbillway() {
            return longbillway;
        }

        public void setLongbillway(String longbillway) {
            this.longbillway = longbillway;
        }

        public String getFundmanagerid() {
            return fundmanagerid;
        }

        public void setFundmanagerid(String fundmanagerid) {
            this.fundmanagerid = fundmanagerid;
        }

        public String getFundmanagername() {
            return fundmanagername;
        }

        public void setFundmanagername(String fundmanagername) {
            this.fundmanagername = fundmanagername;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getRegistaddr() {
            return registaddr;
        }

        public void setRegistaddr(String registaddr) {
            this.registaddr = registaddr;
        }

        public String getAgencyno() {
            return agencyno;
        }

        public void setAgencyno(String agencyno) {
            this.agencyno = agencyno;
        }

        public String getTaxregno() {
            return taxregno;
        }

        public void setTaxregno(String taxregno) {
            this.taxregno = taxregno;
        }

        /**
         * The admin-prefixed fields, like the transactor-prefixed ones below, are independent
         * strings. No method fills or checks them as a group, so any of them may be null while
         * others are set.
         */
        public String getAdminname() {
            return adminname;
        }

        public void setAdminname(String adminname) {
            this.adminname = adminname;
        }

        public String getAdminidtype() {
            return adminidtype;
        }

        public void setAdminidtype(String adminidtype) {
            this.adminidtype = adminidtype;
        }

        public String getAdminidno() {
            return adminidno;
        }

        public void setAdminidno(String adminidno) {
            this.adminidno = adminidno;
        }

        public String getAdmininvalidate() {
            return admininvalidate;
        }

        public void setAdmininvalidate(String admininvalidate) {
            this.admininvalidate = admininvalidate;
        }

        public String getAdminmobile() {
            return adminmobile;
        }

        public void setAdminmobile(String adminmobile) {
            this.adminmobile = adminmobile;
        }

        public String getRiskscore() {
            return riskscore;
        }

        public void setRiskscore(String riskscore) {
            this.riskscore = riskscore;
        }

        public String getTransactorremail() {
            return transactorremail;
        }

        public void setTransactorremail(String transactorremail) {
            this.transactorremail = transactorremail;
        }

        public String getTransactortelephone() {
            return transactortelephone;
        }

        public void setTransactortelephone(String transactortelephone) {
            this.transactortelephone = transactortelephone;
        }

        public String getContmobileno() {
            return contmobileno;
        }

        public void setContmobileno(String contmobileno) {
            this.contmobileno = contmobileno;
        }

        public String getTransactorname() {
            return transactorname;
        }

        public void setTransactorname(String transactorname) {
            this.transactorname = transactorname;
        }

        public String getTransactorcertinumber() {
            return transactorcertinumber;
        }

        public void setTransactorcertinumber(String transactorcertinumber) {
            this.transactorcertinumber = transactorcertinumber;
        }

        public String getTransactorcertitype() {
            return transactorcertitype;
        }

        public void setTransactorcertitype(String transactorcertitype) {
            this.transactorcertitype = transactorcertitype;
        }

        public String getContvalidate() {
            return contvalidate;
        }

        public void setContvalidate(String contvalidate) {
            this.contvalidate = contvalidate;
        }

        public String getComagencyno() {
            return comagencyno;
        }

        public void setComagencyno(String comagencyno) {
            this.comagencyno = comagencyno;
        }

        public String getLastriskvaliddate() {
            return lastriskvaliddate;
        }

        public void setLastriskvaliddate(String lastriskvaliddate) {
            this.lastriskvaliddate = lastriskvaliddate;
        }

        public String getRecommendertype() {
            return recommendertype;
        }

        public void setRecommendertype(String recommendertype) {
            this.recommendertype = recommendertype;
        }

        public String getRecommendphone() {
            return recommendphone;
        }

        public void setRecommendphone(String recommendphone) {
            this.recommendphone = recommendphone;
        }

        public String getMelonmethod() {
            return melonmethod;
        }

        public void setMelonmethod(String melonmethod) {
            this.melonmethod = melonmethod;
        }

        public String getBroker() {
            return broker;
        }

        public void setBroker(String broker) {
            this.broker = broker;
        }

        public String getOpendate() {
            return opendate;
        }

        public void setOpendate(String opendate) {
            this.opendate = opendate;
        }

        public String getMsgsendtype() {
            return msgsendtype;
        }

        public void setMsgsendtype(String msgsendtype) {
            this.msgsendtype = msgsendtype;
        }

        public String getRecommenderprovince() {
            return recommenderprovince;
        }

        public void setRecommenderprovince(String recommenderprovince) {
            this.recommenderprovince = recommenderprovince;
        }

        public String getTransactorcontrelation() {
            return transactorcontrelation;
        }

        public void setTransactorcontrelation(String transactorcontrelation) {
            this.transactorcontrelation = transactorcontrelation;
        }

        /**
         * Returns null when setCertificateexpired was never called. A text comparison should
         * therefore put the constant on the left of equals, or check for null first.
         */
        public String getCertificateexpired() {
            return certificateexpired;
        }

        public void setCertificateexpired(String certificateexpired) {
            this.certificateexpired = certificateexpired;
        }
    }
}
