/*
 * Carries the fields gathered for opening an account, all as public Strings. It implements
 * Serializable so the whole object can be written and read as one unit. Fields left unset stay
 * null, and no code here checks them.
 */
package com.cyroza.fund.android.bean.bean;

import java.io.Serializable;

public class OpenAccountParams implements Serializable {
    public String identityno;
    public String bankname;
    public String mobile;
    public String customername;
    public String career;
    public String brachbank;
    public String address;
    public String bankacco;
    public String workCode;
    public String identitytype;
    public String tradepassword;
    public String capitalmode;
    public String yinliancdcard;
    public String invalidate;
    public String mobileauthcode;
    public String accoreqserial;
    public String bankserial;
    public String originalorderid;
    public String detailcapitalmode;
    public String otherserial;
    public String actualBeneficiary;
    public String actualBeneficiaryDetail;
    public String actualBeneficiaryId;
    public String actualController;
    public String actualControllerDetail;
    public String actualControllerId;

    public String vcode;
}
