/*
 * One button of a ResponseMsg dialog: its text and the address it opens.
 */
package com.galvevo.core.bean;

public class ResponseMsgList {
    private String msgb;
    private String btnurl;

    public String getMsgb() {
        return msgb;
    }

    public String getBtnurl() {
        return btnurl;
    }
}
