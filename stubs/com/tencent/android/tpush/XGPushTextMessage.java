/*
 * Stand-in for Tencent XG push (not served): a message passed through to the app.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private final String mTitle;
    private final String mContent;

    public XGPushTextMessage(String title, String content) {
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
