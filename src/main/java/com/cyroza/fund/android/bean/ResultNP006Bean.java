/*
 * Reply of NP006: an SMS code request.
 */
package com.cyroza.fund.android.bean;

/**
 * Flat reply with requestToken beside code and msg; unlike GetSmsVerifyCodeBean, no data wrapper
 * stands between the caller and the token.
 */
public class ResultNP006Bean {

    private String code;
    private String msg;
    private String requestToken;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestToken() {
        return requestToken;
    }
}
