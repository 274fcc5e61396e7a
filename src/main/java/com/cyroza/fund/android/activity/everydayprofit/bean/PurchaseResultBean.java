/*
 * Reply of a 麦田盈 purchase: only its code is read.
 */
package com.cyroza.fund.android.activity.everydayprofit.bean;

public class PurchaseResultBean extends CommonParameterBaseBean {
}
