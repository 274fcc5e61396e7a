/*
 * Bare response base with public msg and code strings and no accessors.
 */
package com.cyroza.fund.android.bean;

public class BaseBean {
     public String msg;
     public String code;
}
