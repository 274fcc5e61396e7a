/*
 * Holds one user's profile, bank-card, limit, password and session values as independent String
 * fields, each null until its setter runs. Values move only through paired getters and setters
 * that store and return references unchanged, with no parsing, validation or derived state. The
 * class is not Serializable. It shares the names limitNote, iconName, singleLimit and dayLimit
 * with CardInfoList in UserBankInfoListBean, but nothing here copies values between them.
 */
package com.cyroza.fund.android.bean;

public class User {

    //限额列表
    private String limitNote;
    /**
     * Like limitNote, these three are plain Strings that the class never parses. Callers that
     * compare or add them must convert them and handle null or non-numeric text.
     */
    private String iconName;
    private String singleLimit;
    private String dayLimit;
    //交易密码
    private String tradepassword;
    // 客户姓名
    private String customerappellation;
    //联系电话
    private String handset;
    //银行帐号
    private String bankacco;
    //开户银行
    private String bankname;
    //通讯地址
    private String communicationaddr;
    //邮箱地址
    private String email;
    //邮编
    private String zipcode;
    //证件有效期
    private String invalidate;
    //国籍
    private String nationality2;
    //账单寄送类型
    private String reckoningmailtype;
    //账单发送方式
    private String reckoningsendtype;
    //投资期限
    private String investlive;
    //性别
    private String sex;
    //有无电子基金账户
    private String emoneyfundflag;
    // 职业
    private String workcode;
    //身份证号
    private String identityno;
    /**
     * Its getter and setter sit on either side of the identityno pair, but both read and write
     * this same field.
     */
    private String sessionkey;
    //用户tradeacco
    private String tradeacco;
    //银行签约流水号
    private String bankserial;
    /**
     * Null until setUserId runs, and never derived from tradeacco, identityno or any other field.
     */
    private String userId;
    // 登录密码
    private String loginpassword;
    // 开户日期
    private String openDate;

    public String getLimitNote() {
        return limitNote;
    }

    public void setLimitNote(String limitNote) {
        this.limitNote = limitNote;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    /**
     * Returns exactly what setLoginpassword stored, unrelated to tradepassword.
     */
    public String getLoginpassword() {
        return loginpassword;
    }

    public void setLoginpassword(String loginpassword) {
        this.loginpassword = loginpassword;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBankserial() {
        return bankserial;
    }

    public void setBankserial(String bankserial) {
        this.bankserial = bankserial;
    }

    public String getTradeacco() {
        return tradeacco;
    }

    public void setTradeacco(String tradeacco) {
        this.tradeacco = tradeacco;
    }

    /**
     * Returns null until setSessionkey is called. Each new call replaces the previous value, and
     * no earlier value is kept.
     */
    public String getSessionkey() {
        return sessionkey;
    }

    public String getIdentityno() {
        return identityno;
    }

    public void setIdentityno(String identityno) {
        this.identityno = identityno;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getCustomerappellation() {
        return customerappellation;
    }

    public void setCustomerappellation(String customerappellation) {
        this.customerappellation = customerappellation;
    }

    /**
     * Kept separate from loginpassword, so setting one never changes the other.
     */
    public String getTradepassword() {
        return tradepassword;
    }

    public void setTradepassword(String tradepassword) {
        this.tradepassword = tradepassword;
    }

    public String getHandset() {
        return handset;
    }

    public void setHandset(String handset) {
        this.handset = handset;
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

    public String getInvalidate() {
        return invalidate;
    }

    public void setInvalidate(String invalidate) {
        this.invalidate = invalidate;
    }

    /**
     * The only field here with a numeric suffix, and its accessors carry the same suffix.
     */
    public String getNationality2() {
        return nationality2;
    }

    public void setNationality2(String nationality2) {
        this.nationality2 = nationality2;
    }

    /**
     * reckoningmailtype and reckoningsendtype are two separate fields, and nothing keeps them
     * consistent.
     */
    public String getReckoningmailtype() {
        return reckoningmailtype;
    }

    public void setReckoningmailtype(String reckoningmailtype) {
        this.reckoningmailtype = reckoningmailtype;
    }

    public String getReckoningsendtype() {
        return reckoningsendtype;
    }

    public void setReckoningsendtype(String reckoningsendtype) {
        this.reckoningsendtype = reckoningsendtype;
    }

    public String getInvestlive() {
        return investlive;
    }

    public void setInvestlive(String investlive) {
        this.investlive = investlive;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmoneyfundflag() {
        return emoneyfundflag;
    }

    public void setEmoneyfundflag(String emoneyfundflag) {
        this.emoneyfundflag = emoneyfundflag;
    }

    public String getWorkcode() {
        return workcode;
    }

    public void setWorkcode(String workcode) {
        this.workcode = workcode;
    }
}
