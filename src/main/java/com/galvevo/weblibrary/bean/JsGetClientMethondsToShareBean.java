/*
 * Mutable holder for five strings: a title, content text, a URL, an image URL and a right-side
 * name, each with a plain getter and setter. Values are stored exactly as given with no checks,
 * and an unset field stays null. shareUrlContent and shareUrl are separate fields, so a caller
 * must set each one it needs.
 */
package com.galvevo.weblibrary.bean;

public class JsGetClientMethondsToShareBean {

    private String shareTitle;
    private String shareUrlContent;
    private String shareUrl;
    private String shareImageUrl;
    private String rightName;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrlContent() {
        return shareUrlContent;
    }

    public void setShareUrlContent(String shareUrlContent) {
        this.shareUrlContent = shareUrlContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }
}
