/*
 * Holds a list of shortcut entries under data, each with text, image links, share fields and a
 * target url.
 */
package com.cyroza.fund.android.bean;

import java.util.List;

/**
 * Description:快捷入口的实体类
 */

public class ShortCutBarBean {
    public String code;
    public String msg;
    public DataBean data;

    /**
     * Non-static inner class, so creating it in code needs an enclosing ShortCutBarBean; entrance
     * is null until assigned.
     */
    public class DataBean {
        public List<ShortCut> entrance;

    }

    public class ShortCut {
        public String id;
        public String title;
        public String subtitle;
        public String keyword;
        public String iconUrl;
        public String imageUrl;
        public String description;
        public String beginTime;
        public String shareTitle;
        public String shareContent;
        public String shareUrl;
        public String url;
        public String subscriptsUrl;
    }
}
