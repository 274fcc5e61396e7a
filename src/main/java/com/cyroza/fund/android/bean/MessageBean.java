/*
 * Reply of the message list.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * The message list hangs directly off the root as returnList, not under a data object.
 */
public class MessageBean {

    private String code;
    private String message;
    private List<ReturnListBean> returnList;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    public static class ReturnListBean {

        private String msgId;
        private String msgTitle;
        private String url;
        /**
         * The only field here with a setter, so a caller can mark a message in place; the item
         * lives in the list getReturnList() returns, so the change stays on this bean.
         */
        private String toReadFlg;

        public String getMsgId() {
            return msgId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getUrl() {
            return url;
        }

        public String getToReadFlg() {
            return toReadFlg;
        }

        public void setToReadFlg(String toReadFlg) {
            this.toReadFlg = toReadFlg;
        }
    }
}
