/*
 * The envelope every gateway answer comes in: a code, a message, a success flag and the payload
 * under data (the keys JsonTransformerInterceptor normalises to).
 */
package com.galvevo.core.bean;

public class Response<T> {
    private String code;
    private String msg;
    private boolean success;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
