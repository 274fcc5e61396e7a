/*
 * Pairs a title String with a content String for one entry. It can be built empty or with both
 * values, and either value can be replaced later.
 */
package com.cyroza.fund.android.bean;

/**
 * 交易记录
 */
public class TransactionRecord {

    private String mTransactionTitle;
    private String mTransactionContent;

    /**
     * Leaves both fields null, so the setters must run before either value is read.
     */
    public TransactionRecord() {
    }

    /**
     * Stores both arguments as given, so either may be null.
     */
    public TransactionRecord(String mTransactionTitle, String mTransactionContent) {
        this.mTransactionTitle = mTransactionTitle;
        this.mTransactionContent = mTransactionContent;
    }

    public String getmTransactionTitle() {
        return mTransactionTitle;
    }

    public void setmTransactionTitle(String mTransactionTitle) {
        this.mTransactionTitle = mTransactionTitle;
    }

    /**
     * Returns the value set by the constructor or by setmTransactionContent, or null if neither
     * has set it.
     */
    public String getmmTransactionContent() {
        return mTransactionContent;
    }

    public void setmTransactionContent(String mTransactionContent) {
        this.mTransactionContent = mTransactionContent;
    }
}
