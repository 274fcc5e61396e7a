/*
 * Mutable holder for four strings, rightName, skip, actionName and actionUrl, each with a plain
 * getter and setter. Nothing is checked or defaulted, so a field stays null until its setter runs,
 * and skip is kept as a string rather than parsed.
 */
package com.galvevo.weblibrary.bean;

public class JsGetClientMethodsToRightBean {

    private String rightName;
    private String skip;
    private String actionName;
    private String actionUrl;

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getSkip() {
        return skip;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
