/*
 * One shared Gson instance.
 */
package com.galvevo.core.utils;

import com.google.gson.Gson;

public class GsonUtil {
    /**
     * Built once with Gson's default settings and handed to every caller by getInstance.
     */
    private static final Gson sGson = new Gson();

    public static Gson getInstance() {
        return sGson;
    }
}
