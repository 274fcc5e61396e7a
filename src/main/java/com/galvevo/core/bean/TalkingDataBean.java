/*
 * One page of the TalkingData auto-tracking config: the page tag and its events, each with the
 * views (by tag or class name) that fire it.
 */
package com.galvevo.core.bean;

import java.util.List;

public class TalkingDataBean {
    private String pageTag;
    private List<PageArrayBean> pageArray;

    public String getPageTag() {
        return pageTag;
    }

    public List<PageArrayBean> getPageArray() {
        return pageArray;
    }

    public static class PageArrayBean {
        private String eventId;
        private List<EventArrayBean> eventArray;

        public String getEventId() {
            return eventId;
        }

        public List<EventArrayBean> getEventArray() {
            return eventArray;
        }

        public static class EventArrayBean {
            private String eventLabel;
            private String viewTag;
            private String className;

            public String getEventLabel() {
                return eventLabel;
            }

            public String getViewTag() {
                return viewTag;
            }

            public String getClassName() {
                return className;
            }
        }
    }
}
