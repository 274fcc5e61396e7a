/*
 * Carries the ifAuthorize string of a mobile check, exposed through a plain getter and setter.
 */
package com.galvevo.passport.bean;

public class CheckMobileBean {

    private String ifAuthorize;

    public String getIfAuthorize() {
        return ifAuthorize;
    }

    public void setIfAuthorize(String ifAuthorize) {
        this.ifAuthorize = ifAuthorize;
    }
}
