/*
 * Plain mutable holder of an int step, four strings and a bindCard flag, each read and written
 * through its own getter and setter with no checks. Until set, step is 0, the strings are null and
 * bindCard is false; each setter replaces the value outright.
 */
package com.galvevo.passport.bean;

public class ModifyMobileCheckBean {

    /**
     * step accepts any int, negative included; nothing here limits its range.
     */
    private int step;
    private String userId;
    private String uuid;
    private String accessToken;
    private String requestToken;
    private boolean bindCard;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public boolean isBindCard() {
        return bindCard;
    }

    public void setBindCard(boolean bindCard) {
        this.bindCard = bindCard;
    }
}
