/*
 * One flattened tracking entry: page tag, event id and label, and the view tag or class name.
 */
package com.galvevo.core.bean;

/**
 * A flat form of one TalkingDataBean event entry, with the page tag and event id carried
 * alongside. Every field is a plain settable string with no checks, so any may be null.
 */
public class TalkingDataBean2 {
    private String pageTag;
    private String eventId;
    private String eventLabel;
    /**
     * Names the view by tag. className is the other way to name it, as in
     * TalkingDataBean.EventArrayBean.
     */
    private String viewTag;
    private String className;

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public String getViewTag() {
        return viewTag;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
