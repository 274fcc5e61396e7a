/*
 * Stand-in for Tencent XG push (not served): the result of a registration.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String mTitle;
    private final String mContent;

    public XGPushRegisterResult(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }
}
