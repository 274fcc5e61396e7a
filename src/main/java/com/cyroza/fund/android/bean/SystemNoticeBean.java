/*
 * A system notice.
 */
package com.cyroza.fund.android.bean;

/**
 * A single text field with no code or message wrapper; getContent() returns null until the field
 * is set.
 */
public class SystemNoticeBean {

    private String content;

    public String getContent() {
        return content;
    }
}
