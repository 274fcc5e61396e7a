/*
 * Parsed by Gson from bridge payloads: skip picks the navigation target, loanId feeds the detail
 * route, and loanItem, typed Object, keeps arbitrary JSON so it can be serialized again.
 */
package com.galvevo.weblibrary.bean;

public class JsBean {
    private String skip;
    private String loanId;

    public Object getLoanItem() {
        return loanItem;
    }

    public void setLoanItem(Object loanItem) {
        this.loanItem = loanItem;
    }

    private Object loanItem;

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getSkip() {
        return skip;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }
}
