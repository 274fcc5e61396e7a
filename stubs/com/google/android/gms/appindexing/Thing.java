/*
 * Stand-in for Google App Indexing's Thing (not served): the page an indexing action is about.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {

    private final String mName;
    private final Uri mUrl;

    private Thing(String name, Uri url) {
        mName = name;
        mUrl = url;
    }

    public String getName() {
        return mName;
    }

    public Uri getUrl() {
        return mUrl;
    }

    public static class Builder {
        private String mName;
        private Uri mUrl;

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            mUrl = url;
            return this;
        }

        public Thing build() {
            return new Thing(mName, mUrl);
        }
    }
}
