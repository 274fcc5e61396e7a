/*
 * Wraps a single String that stays null until setTradeFunctionNumber stores it, with no
 * validation.
 */
package com.cyroza.fund.android.bean;

public class TradeFunctionNumber {
    private String tradeFunctionNumber;

    public String getTradeFunctionNumber() {
        return tradeFunctionNumber;
    }

    public void setTradeFunctionNumber(String tradeFunctionNumber) {
        this.tradeFunctionNumber = tradeFunctionNumber;
    }
}
