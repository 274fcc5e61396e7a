/*
 * The signed-in user as the passport login answer gives it.
 */
package com.galvevo.core.bean;

public class UserBean {
    private String passportUserId;
    private String passportUserCenterId;
    private String mobile;

    public String getPassportUserId() {
        return passportUserId;
    }

    public String getPassportUserCenterId() {
        return passportUserCenterId;
    }

    public String getMobile() {
        return mobile;
    }
}
