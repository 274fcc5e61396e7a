/*
 * Holds the fields of a fund call sent by page script as JSON; Gson fills it by matching keys to
 * the field names and leaves absent keys null. The bridge hands it to Utils.jsFundAction, either
 * at once or when the right title-bar button is tapped, and uses rightName as that button's label.
 * All eight values are plain strings with pass-through getters and setters, and nothing here
 * validates them.
 */
package com.galvevo.weblibrary.bean;

public class FundBean {
    private String alarmNoMore;
    private String code;
    private String fundCode;
    private String fundName;
    private String investId;
    private String rightName;
    private String actionName;
    private String userRiskLevel;

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getUserRiskLevel() {
        return userRiskLevel;
    }

    public void setUserRiskLevel(String userRiskLevel) {
        this.userRiskLevel = userRiskLevel;
    }

    public String getAlarmNoMore() {
        return alarmNoMore;
    }

    public void setAlarmNoMore(String alarmNoMore) {
        this.alarmNoMore = alarmNoMore;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }
}
