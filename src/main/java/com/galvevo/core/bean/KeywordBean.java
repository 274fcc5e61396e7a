/*
 * A keyword and the address to open for it, handed to the "/keyword" route.
 */
package com.galvevo.core.bean;

import java.io.Serializable;

public class KeywordBean implements Serializable {
    private String keyword;
    private String url;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
