/*
 * Stand-in for Google Play services' Api (not served): names an API a client is built with.
 */
package com.google.android.gms.common.api;

public final class Api {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
