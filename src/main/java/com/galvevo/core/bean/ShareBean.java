/*
 * What a share shows: title, content, link, icon URL or local icon path, and the share type.
 */
package com.galvevo.core.bean;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent or Bundle. Each field is unset (null, or 0 for type)
 * until its setter is called.
 */
public class ShareBean implements Serializable {
    private String title;
    private String content;
    private String url;
    /**
     * icon holds an image URL and iconPath a local file path. Either one may be the one that is
     * set.
     */
    private String icon;
    private String iconPath;
    /**
     * Share type code, 0 when never set.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
