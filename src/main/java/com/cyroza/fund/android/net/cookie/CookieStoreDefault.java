/*
 * Keeps cookies in memory only, in a concurrent map from host name to a concurrent map from cookie
 * name to cookie. add files every cookie under the URL's exact host, replacing an earlier cookie
 * with the same name for that host. get returns one host's cookies and getCookies returns all of
 * them, each in a new list. Lookup uses only the host string; expiry, domain and path attributes
 * are not consulted. remove always returns false without changing anything, and removeAll empties
 * the store.
 */
package com.cyroza.fund.android.net.cookie;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 内存存储cookie
 */
public class CookieStoreDefault implements CookieStore {
    /**
     * The outer key is HttpUrl.host(), and the inner key is Cookie.name().
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookieStore;

    public CookieStoreDefault() {
        cookieStore = new ConcurrentHashMap<>();
    }

    /**
     * 保存Cookie
     */
    @Override
    public void add(HttpUrl uri, List<Cookie> list) {
        // A null or host-less URL, or a null or empty list, adds nothing.
        if (uri == null || TextUtils.isEmpty(uri.host()) ||
                list == null || list.isEmpty()) {
            return;
        }
        String host = uri.host();
        for (Cookie cookie : list) {
            // Persistent and session cookies are stored the same way; the flag chooses only
            // between two identical branches.
            if (cookie.persistent()) {
                //持久cookie
                ConcurrentHashMap<String, Cookie> cookieConcurrentHashMap;
                if (!cookieStore.containsKey(host)) {//如果没有保存此host的key/value对就保存一个此host的cookieMap对象
                    cookieConcurrentHashMap = new ConcurrentHashMap<String, Cookie>();
                    cookieStore.put(host, cookieConcurrentHashMap);
                }
                cookieConcurrentHashMap = cookieStore.get(host);
                if (cookieConcurrentHashMap != null) {
                    // Keying by name means a later cookie with the same name replaces the earlier
                    // one. For example, two cookies named "sid" in one list leave only the second.
                    cookieConcurrentHashMap.put(cookie.name(), cookie);
                }
            } else {//非持久cookie，仅保存在内存中
                if (!cookieStore.containsKey(host)) {//如果没有保存此host的key/value对就保存一个此host的cookieMap对象
                    cookieStore.put(host, new ConcurrentHashMap<String, Cookie>());
                }
                ConcurrentHashMap<String, Cookie> concurrentHashMap = cookieStore.get(host);
                if (concurrentHashMap != null) {
                    concurrentHashMap.put(cookie.name(), cookie);
                }
            }
        }
    }

    /**
     * 取出指定URL域的Cookie
     */
    @Override
    public List<Cookie> get(HttpUrl uri) {
        List<Cookie> cookies = new ArrayList<>();
        if (uri == null || TextUtils.isEmpty(uri.host())) {
            return cookies;
        }
        // The match is by exact host string, so a cookie stored under one host is not returned for
        // its parent domain or a subdomain.
        ConcurrentHashMap<String, Cookie> concurrentHashMap = cookieStore.get(uri.host());
        if (concurrentHashMap != null) {
            cookies.addAll(concurrentHashMap.values());
        }
        return cookies;
    }


    /**
     * 获取Cookie
     *
     * @return
     */
    @Override
    public List<Cookie> getCookies() {
        ArrayList<Cookie> cookieAll = new ArrayList<>();
        for (String host : cookieStore.keySet()) {
            // The values of every host's map are flattened into one list, in no defined order.
            cookieAll.addAll(cookieStore.get(host).values());
        }
        return cookieAll;
    }

    /**
     * 不支持移除单个Cookie，始终返回false
     */
    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        return false;
    }

    /**
     * 移除所有保存的Cookie
     *
     * @return
     */
    @Override
    public boolean removeAll() {
        // Drops every host entry at once and always reports success.
        cookieStore.clear();
        return true;
    }

}
