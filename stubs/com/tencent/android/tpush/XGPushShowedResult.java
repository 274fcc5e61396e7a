/*
 * Stand-in for Tencent XG push (not served): a notification that was shown.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {

    private final String mTitle;
    private final String mContent;

    public XGPushShowedResult(String title, String content) {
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
