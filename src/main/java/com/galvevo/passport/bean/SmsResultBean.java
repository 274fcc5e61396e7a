/*
 * Carries a single smsMessageToken string value, which is read and written through a plain getter
 * and setter.
 */
package com.galvevo.passport.bean;

public class SmsResultBean {

    private String smsMessageToken;

    public String getSmsMessageToken() {
        return smsMessageToken;
    }

    public void setSmsMessageToken(String smsMessageToken) {
        this.smsMessageToken = smsMessageToken;
    }
}
