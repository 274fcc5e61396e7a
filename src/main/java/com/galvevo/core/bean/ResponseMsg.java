/*
 * A structured server message parsed from Response.msg: id 0 is a toast, any other id a dialog
 * with title msg, text msgc and the buttons in btna.
 */
package com.galvevo.core.bean;

import java.util.List;

public class ResponseMsg {
    private int id;
    private String msg;
    private String msgc;
    private List<ResponseMsgList> btna;

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgc() {
        return msgc;
    }

    public List<ResponseMsgList> getBtna() {
        return btna;
    }
}
