/*
 * Carries one bank card as three strings, its number, bank name and card type, with plain getters
 * and setters; being Serializable lets it be put in a Bundle or Intent as an extra.
 */
package com.galvevo.passport.bean;

import java.io.Serializable;

public class BankCardBean implements Serializable {

    private String cardNo;
    private String bankName;
    private String cardType;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
