/*
 * Stand-in for Tencent XG push (not served): a notification the user clicked (action type 0) or
 * cleared (2).
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String mTitle;
    private final String mCustomContent;
    private final long mActionType;

    public XGPushClickedResult(String title, String customContent, long actionType) {
        mTitle = title;
        mCustomContent = customContent;
        mActionType = actionType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCustomContent() {
        return mCustomContent;
    }

    public long getActionType() {
        return mActionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + mTitle + ", customContent=" + mCustomContent
                + ", actionType=" + mActionType + "]";
    }
}
